/*
 * Hides the autocomplete progress view when a Volley request fails; the error itself is not
 * reported to the user.
 */
package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.ErrorCallback;

class AutocompleteErrorHideCallback implements ErrorCallback {
    final Autocomplete autocomplete;
    AutocompleteErrorHideCallback(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onError(com.android.volley.VolleyError volleyError) {
        autocomplete.progressView.setVisibility(View.GONE);
    }
}
