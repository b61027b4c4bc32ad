/*
 * Callback that receives a single string, used for a call's status or error message.
 */
package lv.zentabex.api;

public interface StringCallback {
    public void onResult(String result);
}
