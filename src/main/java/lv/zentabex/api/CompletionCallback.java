/*
 * Callback with no arguments, fired when a call or batch finishes.
 */
package lv.zentabex.api;

public interface CompletionCallback {
	public void onComplete();
}
