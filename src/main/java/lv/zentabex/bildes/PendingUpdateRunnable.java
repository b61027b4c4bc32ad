package lv.zentabex.bildes;

/**
 * Runs on MainActivity.handler and only sends the picture views.
 */
class PendingUpdateRunnable implements Runnable {
    final PendingUpdateTask task;
    PendingUpdateRunnable(PendingUpdateTask task) { this.task = task; }

    @Override
    public void run() {
        MainActivity.sendPictureViews();
    }
}
