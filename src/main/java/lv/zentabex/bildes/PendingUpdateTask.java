package lv.zentabex.bildes;

import java.util.TimerTask;

/**
 * Timer task that asks for the picture views to be sent while MainActivity.pendingUpdates holds some.
 */
class PendingUpdateTask extends TimerTask {
    final MainActivity activity;
    PendingUpdateTask(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {

        if (MainActivity.pendingUpdates.pictureIds.size() > 0) {
            try {
                // Posting moves sendPictureViews off the timer thread onto the handler's thread.
                MainActivity.handler.post(new PendingUpdateRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
