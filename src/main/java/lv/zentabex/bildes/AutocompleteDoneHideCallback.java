/*
 * Hides the autocomplete progress view once a request batch completes, setting it to GONE so it
 * takes no layout space.
 */
package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.CompletionCallback;

class AutocompleteDoneHideCallback implements CompletionCallback {
    final Autocomplete autocomplete;
    AutocompleteDoneHideCallback(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onComplete() {
        autocomplete.progressView.setVisibility(View.GONE);
    }
}
