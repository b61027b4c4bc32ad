package lv.zentabex.api;

import com.a.a.ac;
import com.a.a.z;

/**
 * Returns a fixed 60000 and counts every reported error in attempts.
 */
public class RpcRetryPolicy implements z {
    public int attempts = 0;

    @Override
    public int a() {
        return 60000;
    }

    @Override
    public int b() {
        return attempts;
    }

    @Override
    public void a(ac error) {
        attempts++;
    }
}
