package zentabex.utils;

import android.app.AlertDialog;
import android.util.Log;

import lv.zentabex.bildes.R;

/**
 * Lets errorHandler handle a request error first. Otherwise it shows a single retry dialog.
 */
class ErrorDialogListener implements com.android.volley.Response.ErrorListener {

    final FileUploader owner;

    ErrorDialogListener(FileUploader fileUploader) {
        owner = fileUploader;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Any exception raised while handling, including while building the dialog, is printed and
        // not rethrown.
        try {
            Log.e("D", String.valueOf(error.getMessage()));
            error.printStackTrace();
            boolean handled = false;

            if (owner.errorHandler != null) handled = owner.errorHandler.handle(error);

            // retryDialogShown is static and shared by all uploads. Only the first unhandled error
            // shows a dialog, until a retry resets the flag.
            if (!handled) FileUploader.pendingUploads.add(owner);
            if (!handled && !FileUploader.retryDialogShown) {
                FileUploader.retryDialogShown = true;

                //Open alert dialog
                AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
                dialog.setTitle(R.string.error);
                dialog.setMessage(R.string.internet_error);
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.retry_request, new RetryClickListener(this));
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
