/*
 * Volley retry policy with a fixed socket timeout of 60,000 ms, one minute, per attempt; attempts
 * counts each retry Volley reports.
 */
package lv.zentabex.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

public class RpcRetryPolicy implements RetryPolicy {
    public int attempts = 0;

    @Override
    public int getCurrentTimeout() {
        return 60000;
    }

    @Override
    public int getCurrentRetryCount() {
        return attempts;
    }

    @Override
    public void retry(VolleyError error) {
        attempts++;
    }
}
