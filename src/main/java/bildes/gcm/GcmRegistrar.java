/*
 * Registers the device for push messages and sends the id to the server. The constructor loads a
 * stored id from SharedPreferences, treating it as absent when the app version has changed or a
 * week has passed since it was saved, then always starts RegisterTask. That task registers again,
 * stores the new id with the version and expiry time, and calls sendKeyToServer. registrationId is
 * static, so all instances and RegisterTask share it.
 */
package bildes.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.sql.Timestamp;

import lv.zentabex.rpc.save.SaveKeyCall;

public class GcmRegistrar {
    /**
     * Shared by all instances; an empty string means there is no usable id.
     */
    public static String registrationId;
    Context context;
    GoogleCloudMessaging gcm;

    public GcmRegistrar(Context c) {
        context = c;
        // Set before RegisterTask starts, so if registration fails this loaded value, possibly
        // empty, is what remains.
        registrationId = loadRegistrationId(context);

        // Started before gcm is assigned; RegisterTask fetches the instance itself when it finds
        // null.
        registerInBackground();
        gcm = GoogleCloudMessaging.getInstance(c);
    }

    private String loadRegistrationId(Context context) {
        final SharedPreferences prefs = getPreferences(context);
        String registrationId = prefs.getString("registration_id", "");
        // Empty, the default for a missing key, means no id was ever stored.
        if (registrationId.length() == 0) {
            Log.v("Bildes GCM Reg", "Registration not found.");
            return "";
        }
        // Check if app was updated or the registration expired
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        // A missing appVersion reads as Integer.MIN_VALUE and counts as changed; a stored 12
        // against an installed 13 also discards the id.
        if (registeredVersion != currentVersion || isRegistrationExpired()) {
            Log.v("Bildes GCM Reg", "App version changed or registration expired.");
            return "";
        }
        return registrationId;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("zentabex.gcm",
                Context.MODE_PRIVATE);
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so callers need no catch clause.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private boolean isRegistrationExpired() {
        final SharedPreferences prefs = getPreferences(context);
        // checks if the information is not stale
        long expirationTime = prefs.getLong("onServerExpirationTimeMs", -1);
        // A missing expiry reads as -1, which any current time exceeds, so an id with no stored
        // time counts as expired.
        return System.currentTimeMillis() > expirationTime;
    }

    private void registerInBackground() {
        new RegisterTask(this).execute(null, null, null);
    }

    /**
     * Called from RegisterTask.onRegistrationDone on the main thread once a non-empty id exists.
     */
    final void sendKeyToServer() {
        try {
            Log.e("D", "Sending GCMKey to server");
            SaveKeyCall call = new SaveKeyCall();
            // Sends the static id as it stands. After a failed registration that is the loaded
            // value; RegisterTask sends nothing when it is empty.
            call.key = registrationId;
            // The server reply only logs in ServerKeySavedCallback; errors while starting the call
            // are printed and dropped.
            call.execute(context, new ServerKeySavedCallback(this));
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getPreferences(context);
        int appVersion = getAppVersion(context);
        Log.v("Bildes GCM Reg", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        // set the time for when the registration expires
        long expirationTime = System.currentTimeMillis() + DateUtils.WEEK_IN_MILLIS;
        Log.v("Bildes GCM Reg", "Setting registration expiry time to " + new Timestamp(expirationTime));
        // WEEK_IN_MILLIS is 604,800,000 ms, so an id saved at time t is dropped by
        // loadRegistrationId after t + 604,800,000.
        editor.putLong("onServerExpirationTimeMs", expirationTime);
        // commit writes synchronously; this is called from RegisterTask's background thread.
        editor.commit();
    }
}
