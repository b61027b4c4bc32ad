/*
 * Hides the autocomplete progress view when the search batch sent by SearchRunnable fails; the
 * Volley error is neither shown nor logged.
 */
package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.ErrorCallback;

class SearchErrorHideCallback implements ErrorCallback {
    final SearchRunnable searchRunnable;
    SearchErrorHideCallback(SearchRunnable searchRunnable) { this.searchRunnable = searchRunnable; }

    @Override
    public void onError(com.android.volley.VolleyError volleyError) {
        searchRunnable.debounceTask.watcher.autocomplete.progressView.setVisibility(View.GONE);
    }
}
