/*
 * Hides the autocomplete progress view when the search batch sent by SearchRunnable completes,
 * reaching Autocomplete through the debounce chain.
 */
package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.CompletionCallback;

class SearchDoneHideCallback implements CompletionCallback {
    final SearchRunnable searchRunnable;
    SearchDoneHideCallback(SearchRunnable searchRunnable) { this.searchRunnable = searchRunnable; }

    @Override
    public void onComplete() {
        searchRunnable.debounceTask.watcher.autocomplete.progressView.setVisibility(View.GONE);
    }
}
