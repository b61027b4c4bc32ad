/*
 * Posted through the resize thread's Handler, so the listener receives the photo on that handler's
 * thread rather than on the resize thread.
 */
package zentabex.utils;

import android.util.Log;

class ResizedNotifier implements Runnable {

    final ImageResizeThread owner;

    ResizedNotifier(ImageResizeThread imageResizeThread) {
        owner = imageResizeThread;
    }

    @Override
    public void run() {
        Log.e("D", "onResized");
        owner.listener.onResized(owner.photo);
    }
}
