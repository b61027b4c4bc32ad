package lv.zentabex.api;

import com.a.a.ac;

/**
 * Passes the error message to the call's result callback, if one is set.
 */
class CallErrorReporter implements ErrorCallback {

    final RpcCall call;

    CallErrorReporter(RpcCall rpcCall) {
        call = rpcCall;
    }

    @Override
    public void onError(ac error) {
        if (call.resultCallback!=null) {
            call.resultCallback.onResult(error.getMessage());
        }
    }
}
