/*
 * Runs after the debounce delay and turns the current query into one request on Autocomplete.
 * autocomplete.action selects either a place search or a friend search, each wired to a callback
 * that refills the results list. Any request that gets built is sent through a new RpcClient whose
 * callbacks hide the progress view. The request and the loader are stored on Autocomplete, so the
 * text watcher can cancel a pending load and the result callbacks can read the response.
 */
package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.RpcClient;
import lv.zentabex.numerologs.NumerologsSearch;
import lv.zentabex.a.places.PlacesSearchRequest;
import lv.zentabex.a.places.fields.PlacesItemFields;
import lv.zentabex.a.places.fields.PlacesPlaceFields;
import lv.zentabex.api.search.SearchFriendsRequest;
import lv.zentabex.api.search.response.SearchFriendsResponse;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserResponse;

/**
 * Builds and sends the search for the current mode. An unknown mode, or place mode without
 * autocomplete.location, sends nothing.
 */
class SearchRunnable implements Runnable {
    final SearchDebounceTask debounceTask;
    SearchRunnable(SearchDebounceTask task) { this.debounceTask = task; }

    @Override
    public void run() {
        // Clearing request first means a mode that builds nothing leaves it null, and the check
        // below then skips sending.
        debounceTask.watcher.autocomplete.request = null;

        switch (debounceTask.watcher.autocomplete.action) {
            case "autocomplete-pick-place":
                if (debounceTask.watcher.autocomplete.location != null) {
                    // Places are searched with radius 10000 around autocomplete.location, passed as
                    // "latitude,longitude".
                    debounceTask.watcher.autocomplete.request = new PlacesSearchRequest();
                    ((PlacesSearchRequest) debounceTask.watcher.autocomplete.request).radius = 10000;
                    ((PlacesSearchRequest) debounceTask.watcher.autocomplete.request).location =
                            debounceTask.watcher.autocomplete.location.getLatitude() + "," + debounceTask.watcher.autocomplete.location.getLongitude();
                    ((PlacesSearchRequest) debounceTask.watcher.autocomplete.request).query =
                            debounceTask.watcher.autocomplete.searchField.input.getText().toString();
                    debounceTask.watcher.autocomplete.request.addParams(
                            new NumerologsSearch().applyDefaults(),
                            new PlacesPlaceFields().allFields(),
                            new PlacesItemFields().allFields());
                    // String errors are only logged; results go to NearbyPlacesCallback, which
                    // measures distances from the same location.
                    debounceTask.watcher.autocomplete.request.setResultCallback(new SearchErrorLogger(this));
                    debounceTask.watcher.autocomplete.request.setCompletionCallback(new NearbyPlacesCallback(this));
                }
                break;
            case "autocomplete-search-users":
                // Friend search asks for the first page of 8 matches for the query, with all
                // fields of the response, its users and their images.
                debounceTask.watcher.autocomplete.request = new SearchFriendsRequest();
                ((SearchFriendsRequest) debounceTask.watcher.autocomplete.request).page = 1;
                ((SearchFriendsRequest) debounceTask.watcher.autocomplete.request).count = 8;
                ((SearchFriendsRequest) debounceTask.watcher.autocomplete.request).query =
                        debounceTask.watcher.autocomplete.searchField.input.getText().toString();
                debounceTask.watcher.autocomplete.request.addParams(
                        new SearchFriendsResponse().includeAllFields(),
                        new UsersUserResponse().includeAllFields(),
                        new UsersImageResponse().includeAllFields());
                debounceTask.watcher.autocomplete.request.setCompletionCallback(new UserSearchCallback(this));
                break;
        }

        if (debounceTask.watcher.autocomplete.request != null) {
            debounceTask.watcher.autocomplete.progressView.setVisibility(View.VISIBLE);
            // A new RpcClient is made for each search and kept in loader, so SearchTextWatcher can
            // cancel it when the text changes again.
            debounceTask.watcher.autocomplete.loader = new RpcClient(debounceTask.watcher.autocomplete);
            debounceTask.watcher.autocomplete.loader.addCall(debounceTask.watcher.autocomplete.request);
            debounceTask.watcher.autocomplete.loader.setErrorCallback(new SearchErrorHideCallback(this));
            // execute() sends the call once both callbacks are set; success and failure both hide
            // the progress view shown just above.
            debounceTask.watcher.autocomplete.loader.setCompletionCallback(new SearchDoneHideCallback(this)).execute();
        }
    }
}
