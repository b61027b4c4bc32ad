/*
 * Callback that receives the Volley error when a batch fails.
 */
package lv.zentabex.api;

import com.android.volley.VolleyError;

public interface ErrorCallback {
    public void onError(VolleyError error);
}
