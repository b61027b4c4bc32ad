/*
 * Refills the autocomplete results list from a closest-friends response, wrapping each returned
 * user as a UserItem.
 */
package lv.zentabex.bildes;

import bildes.items.UserItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.users.UsersFriendsClosestRequest;
import lv.zentabex.api.users2.UserDefault;

class AutocompleteResultCallback implements CompletionCallback {
    final Autocomplete autocomplete;
    AutocompleteResultCallback(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onComplete() {
        autocomplete.resultsAdapter.clear();
        // The cast requires autocomplete.request to be a UsersFriendsClosestRequest; clearing
        // first keeps earlier results from piling up.
        for (UserDefault friend : ((UsersFriendsClosestRequest) autocomplete.request).getResponse().users) {
            autocomplete.resultsAdapter.add(new UserItem(friend));
        }
    }
}
