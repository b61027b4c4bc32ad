/*
 * Handles the Retry button of the retry dialog. It resets the shared dialog flag, adds each failed
 * batch back onto the shared Volley queue, then empties the list.
 */
package lv.zentabex.api;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final RpcErrorListener errorListener;

    RetryClickListener(RpcErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RpcClient.retryDialogShown = false;
        // The same request objects go back on the queue, so each keeps its prepared body and call
        // list.
        for (BatchRequest b : RpcClient.pendingBatches) {
            RpcClient.queue.add(b);
        }
        if (RpcClient.pendingBatches != null) {
            RpcClient.pendingBatches.clear();
        }
        RpcClient.pendingBatches = null;
    }
}
