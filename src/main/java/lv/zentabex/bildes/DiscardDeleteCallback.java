/*
 * Completion callback that holds a DiscardDialogClickListener reference but does nothing when the
 * call completes.
 */
package lv.zentabex.bildes;

import lv.zentabex.api.CompletionCallback;

class DiscardDeleteCallback implements CompletionCallback {
    final DiscardDialogClickListener dialogListener;
    DiscardDeleteCallback(DiscardDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onComplete() {
    }
}
