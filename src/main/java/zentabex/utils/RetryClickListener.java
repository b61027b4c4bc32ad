package zentabex.utils;

import android.content.DialogInterface;

import java.util.Iterator;

class RetryClickListener implements DialogInterface.OnClickListener {

    final ErrorDialogListener owner;

    RetryClickListener(ErrorDialogListener errorDialogListener) {
        owner = errorDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Resets the shared flag before restarting, so a restarted upload that fails can show the
        // dialog again. Every queued uploader is restarted, and then the list is cleared.
        try {
            FileUploader.retryDialogShown = false;
            for (Iterator<FileUploader> iterator = FileUploader.pendingUploads.iterator(); iterator.hasNext();) {
                FileUploader fileUploader = iterator.next();
                fileUploader.start();
            }
            FileUploader.pendingUploads.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
