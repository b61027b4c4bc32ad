package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.CompletionCallback;

/**
 * Hides the progress view once the call completes.
 */
class AutocompleteHideCallback implements CompletionCallback {
    final Autocomplete autocomplete;
    AutocompleteHideCallback(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onComplete() {
        autocomplete.progressView.setVisibility(View.GONE);
    }
}
