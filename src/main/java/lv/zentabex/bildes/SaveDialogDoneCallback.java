package lv.zentabex.bildes;

import lv.zentabex.api.CompletionCallback;

/**
 * No-op completion for the album delete, since the screen is already closing.
 */
class SaveDialogDoneCallback implements CompletionCallback {
    final SaveDialogClickListener dialogListener;
    SaveDialogDoneCallback(SaveDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onComplete() {
    }
}
