package lv.zentabex.bildes;

import android.location.Location;

import bildes.items.PlaceItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.places.PlacesSearchRequest;
import lv.zentabex.a.places.response.PlacesPlace;

/**
 * Rebuilds the list with each place's distance in meters from autocomplete.location. It needs
 * that location set and request to be a PlacesSearchRequest.
 */
class NearbyPlacesUpdater implements CompletionCallback {
    final Autocomplete autocomplete;
    NearbyPlacesUpdater(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onComplete() {
        autocomplete.resultsAdapter.clear();
        for (PlacesPlace place : ((PlacesSearchRequest) autocomplete.request).getResponse().places) {
            // calculate distance
            Location reference = new Location("");
            reference.setLatitude(place.location.lat);
            reference.setLongitude(place.location.lng);
            float distance = autocomplete.location.distanceTo(reference);

            autocomplete.resultsAdapter.add(new PlaceItem(place, distance));
        }
    }
}
