/*
 * Logs a place-search error string at error level under the tag "D", leaving the screen unchanged.
 */
package lv.zentabex.bildes;

import android.util.Log;

import lv.zentabex.api.StringCallback;

class PlacesErrorLogger implements StringCallback {
    final Autocomplete autocomplete;
    PlacesErrorLogger(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onResult(String string) {
        Log.e("D", "Placeseracher error : " + string);
    }
}
