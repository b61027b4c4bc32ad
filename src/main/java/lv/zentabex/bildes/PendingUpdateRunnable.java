package lv.zentabex.bildes;

/**
 * Runs on MainActivity.handler and only clears the session.
 */
class PendingUpdateRunnable implements Runnable {
    final PendingUpdateTask task;
    PendingUpdateRunnable(PendingUpdateTask task) { this.task = task; }

    @Override
    public void run() {
        MainActivity.clearSession();
    }
}
