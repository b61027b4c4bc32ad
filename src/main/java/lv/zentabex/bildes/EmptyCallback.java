/*
 * Completion callback that does nothing, for calls needing no follow-up.
 */
package lv.zentabex.bildes;

import lv.zentabex.api.CompletionCallback;

final class EmptyCallback implements CompletionCallback {
    @Override
    public void onComplete() {}
}
