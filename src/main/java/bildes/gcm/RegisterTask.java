/*
 * Runs registration off the main thread: doInBackground gets an id from GoogleCloudMessaging, puts
 * it in the shared static field and in preferences, and returns a status message. onPostExecute,
 * on the main thread, has the key sent to the server when the static id is non-empty.
 */
package bildes.gcm;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class RegisterTask extends AsyncTask<Void, Void, String> {
    final GcmRegistrar owner;

    RegisterTask(GcmRegistrar owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(Void... params) {
        String msg = "";
        try {
            // The registrar's constructor starts this task before assigning gcm, so it may still
            // be null here.
            if (owner.gcm == null) {
                owner.gcm = GoogleCloudMessaging.getInstance(owner.context);
            }

            String senderID = "YOUR_GCM_SENDER_ID";
            // Assigns the static field through the instance reference, so every registrar sees the
            // new id.
            owner.registrationId = owner.gcm.register(senderID);

            msg = "Device registered, registration id=" + owner.registrationId;
            owner.storeRegistrationId(owner.context, owner.registrationId);
            Log.e("D", "Device registered");

        } catch (IOException ex) {
            // On an IO failure the static id keeps the value loaded from preferences.
            msg = "Error :" + ex.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The message only reaches onRegistrationDone, which does not read it.
        return msg;
    }

    protected void onRegistrationDone(String msg) {
        // With no id, from a failed registration and none stored, there is no key to send.
        if (GcmRegistrar.registrationId != null && GcmRegistrar.registrationId.length() > 0)
            owner.sendKeyToServer();
    }

    @Override
    protected void onPostExecute(String s) {
        onRegistrationDone(s);
    }
}
