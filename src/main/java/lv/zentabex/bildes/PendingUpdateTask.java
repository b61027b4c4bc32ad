package lv.zentabex.bildes;

import java.util.TimerTask;

/**
 * Timer task that asks for a session clear while MainActivity.pendingUpdates still holds tasks.
 */
class PendingUpdateTask extends TimerTask {
    final MainActivity activity;
    PendingUpdateTask(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {

        if (MainActivity.pendingUpdates.tasks.size() > 0) {
            try {
                // Posting moves clearSession off the timer thread onto the handler's thread.
                MainActivity.handler.post(new PendingUpdateRunnable(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
