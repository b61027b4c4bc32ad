/*
 * Handles a failed batch for its RpcClient, first passing the error to the client's errorCallback.
 * Only when the client has a Context does it record the batch in the shared pendingBatches list,
 * log the HTTP status and body, and show a non-cancelable Retry/Cancel dialog. retryDialogShown
 * keeps one dialog open at a time. Later failures just join the list, so a single Retry resends
 * all of them.
 */
package lv.zentabex.api;

import android.app.AlertDialog;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.ArrayList;

class RpcErrorListener implements Response.ErrorListener {

    final RpcClient client;

    RpcErrorListener(RpcClient rpcClient) {
        client = rpcClient;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        if (client.errorCallback != null) {
            client.errorCallback.onError(error);
        }
        if (client.context != null) {
            if (RpcClient.pendingBatches == null) {
                RpcClient.pendingBatches = new ArrayList<BatchRequest>();
            }

            // currentBatch is the request this client last queued, kept so that Retry can add that
            // same request again.
            RpcClient.pendingBatches.add(client.currentBatch);

            try {
                if (error.networkResponse != null) {
                    Log.e("D network error " + error.networkResponse.statusCode, new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers)));
                } else {
                    Log.e("D", "Response is null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!RpcClient.retryDialogShown) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(client.context);
                    builder.setTitle(NetworkResources.network_error_title);
                    builder.setMessage(NetworkResources.network_error_message);
                    // The dialog can close only through a button, and each button is what resets
                    // retryDialogShown.
                    builder.setCancelable(false);
                    builder.setPositiveButton(NetworkResources.network_retry, new RetryClickListener(this));
                    builder.setNegativeButton(NetworkResources.network_cancel, new CancelClickListener(this));
                    builder.show();
                    // The flag is set only after show() succeeds; if building or showing the
                    // dialog throws, the next failure tries again.
                    RpcClient.retryDialogShown = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
