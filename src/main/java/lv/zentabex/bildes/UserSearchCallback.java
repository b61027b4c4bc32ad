/*
 * Refills the autocomplete results with the users returned by a friend search, each wrapped as a
 * UserItem.
 */
package lv.zentabex.bildes;

import bildes.items.UserItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.search.SearchFriendsRequest;
import lv.zentabex.api.users2.User;

class UserSearchCallback implements CompletionCallback {
    final SearchRunnable searchRunnable;
    UserSearchCallback(SearchRunnable searchRunnable) { this.searchRunnable = searchRunnable; }

    @Override
    public void onComplete() {
        // populate item adapter with search results
        searchRunnable.debounceTask.watcher.autocomplete.resultsAdapter.clear();
        // The cast requires the request to be a SearchFriendsRequest, which SearchRunnable builds
        // in user-search mode; results from earlier searches are cleared first.
        for (User user : ((SearchFriendsRequest) searchRunnable.debounceTask.watcher.autocomplete.request).getResponse().users) {
            searchRunnable.debounceTask.watcher.autocomplete.resultsAdapter.add(new UserItem(user));
        }
    }
}
