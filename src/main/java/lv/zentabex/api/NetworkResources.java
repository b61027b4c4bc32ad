/*
 * Holds integer Android resource ids that RpcErrorListener passes to AlertDialog.Builder for the
 * retry dialog's title, message and buttons.
 */
package lv.zentabex.api;

public final class NetworkResources {
    public static final int network_cancel;
    public static final int network_error_message;
    public static final int network_error_title;
    public static final int network_retry;

    static {
        network_cancel = 0x7f0800bd;
        network_error_message = 0x7f0800be;
        network_error_title = 0x7f0800bf;
        network_retry = 0x7f0800c0;
    }
}
