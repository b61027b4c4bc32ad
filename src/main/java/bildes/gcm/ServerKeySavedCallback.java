/*
 * Called when the server call that saves the push key finishes; it only writes a log line.
 */
package bildes.gcm;

import android.util.Log;

import lv.zentabex.api.CompletionCallback;

class ServerKeySavedCallback implements CompletionCallback {
    final GcmRegistrar owner;

    ServerKeySavedCallback(GcmRegistrar owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Log.e("D", "GCMKey Saved");
    }
}
