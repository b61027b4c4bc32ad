/*
 * Handles the Cancel button of the retry dialog. It resets the shared dialog flag and drops every
 * failed batch that was waiting, so none of them is sent again.
 */
package lv.zentabex.api;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final RpcErrorListener errorListener;

    CancelClickListener(RpcErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RpcClient.retryDialogShown = false;
        if (RpcClient.pendingBatches != null) {
            RpcClient.pendingBatches.clear();
        }
        RpcClient.pendingBatches = null;
    }
}
