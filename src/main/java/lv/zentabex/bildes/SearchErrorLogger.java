/*
 * Logs the error string reported for a place search at error level under the tag "D", leaving the
 * screen unchanged.
 */
package lv.zentabex.bildes;

import android.util.Log;

import lv.zentabex.api.StringCallback;

class SearchErrorLogger implements StringCallback {
    final SearchRunnable searchRunnable;
    SearchErrorLogger(SearchRunnable searchRunnable) { this.searchRunnable = searchRunnable; }

    @Override
    public void onResult(String error) {
        Log.e("D", "Placeseracher error : " + error);
    }
}
