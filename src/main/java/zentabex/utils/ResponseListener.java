/*
 * Forwards a successful Volley JSON response, together with the uploader's item, to the uploader's
 * callback when one is set. If the callback throws, the response is logged and the stack trace
 * printed.
 */
package zentabex.utils;

import android.util.Log;

import org.json.JSONObject;

class ResponseListener implements com.android.volley.Response.Listener<JSONObject> {

    final FileUploader owner;

    ResponseListener(FileUploader fileUploader) {
        owner = fileUploader;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (owner.callback != null) {
            try {
                owner.callback.onResult(owner.item, response);
            } catch (Exception e) {
                Log.e("D", response.toString());
                e.printStackTrace();
            }
        }
    }
}
