package zentabex.utils;

/**
 * Lets a caller take over a request error. The boolean result tells the caller whether it was
 * handled.
 */
public interface ErrorHandler {
    /**
     * Handle error
     * @return true if handled
     */
    boolean handle(com.android.volley.VolleyError volleyError);
}
