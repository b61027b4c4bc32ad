/*
 * Passes a batch failure to one call's resultCallback as the error's message text, and does
 * nothing when that callback is unset.
 */
package lv.zentabex.api;

import com.android.volley.VolleyError;

class CallErrorReporter implements ErrorCallback {

    final RpcCall call;

    CallErrorReporter(RpcCall rpcCall) {
        call = rpcCall;
    }

    @Override
    public void onError(VolleyError error) {
        if (call.resultCallback!=null) {
            call.resultCallback.onResult(error.getMessage());
        }
    }
}
