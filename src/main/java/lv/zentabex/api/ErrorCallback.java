package lv.zentabex.api;

import com.a.a.ac;

/**
 * Notified first when a batch fails, before any retry dialog.
 */
public interface ErrorCallback {
    public void onError(ac error);
}
