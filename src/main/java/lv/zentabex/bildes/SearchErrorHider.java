package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.ErrorCallback;

/**
 * Hides the progress view when a call fails.
 */
class SearchErrorHider implements ErrorCallback {
    final Autocomplete autocomplete;
    SearchErrorHider(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onError(com.android.volley.VolleyError volleyError) {
        autocomplete.progressView.setVisibility(View.GONE);
    }
}
