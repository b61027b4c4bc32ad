/*
 * Rebuilds the autocomplete results with the places returned by a place search, each paired with
 * its distance from autocomplete.location. It reaches Autocomplete through the SearchRunnable, its
 * debounce task and the text watcher. It requires the request to be a PlacesSearchRequest and the
 * location to be set.
 */
package lv.zentabex.bildes;

import android.location.Location;

import bildes.items.PlaceItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.places.PlacesSearchRequest;
import lv.zentabex.a.places.response.PlacesPlace;

/**
 * After completing place search
 */
class NearbyPlacesCallback implements CompletionCallback  {
    final SearchRunnable searchRunnable;
    NearbyPlacesCallback(SearchRunnable searchRunnable) { this.searchRunnable = searchRunnable; }

    @Override
    public void onComplete() {
        searchRunnable.debounceTask.watcher.autocomplete.resultsAdapter.clear();
        // One Location object is reused for every place, with its coordinates overwritten on each
        // pass.
        Location reference = new Location("");
        for (PlacesPlace place : ((PlacesSearchRequest) searchRunnable.debounceTask.watcher.autocomplete.request).getResponse().places) {
            reference.setLatitude(place.location.lat);
            reference.setLongitude(place.location.lng);
            // Distance from autocomplete.location, in meters, is stored with each PlaceItem.
            float distance = searchRunnable.debounceTask.watcher.autocomplete.location.distanceTo(reference);
            searchRunnable.debounceTask.watcher.autocomplete.resultsAdapter.add(new PlaceItem(place, distance));
        }
    }
}
