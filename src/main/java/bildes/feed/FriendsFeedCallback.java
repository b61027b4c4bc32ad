/*
 * Applies one finished friends-feed page to its fragment: page 1 empties the adapter, items with
 * an event become GalleryFeedItems, and endReached follows the response's fullPage flag.
 */
package bildes.feed;

import bildes.items.GalleryFeedItem;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;

class FriendsFeedCallback implements CompletionCallback {
    final FriendsFeedFragment owner;

    FriendsFeedCallback(FriendsFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        if (owner.feedLoader.pg == 1) {
            owner.adapter.clear();
        }

        if (owner.feedLoader.response != null && owner.feedLoader.getResponse().items != null) {
            for (ItemResponse i : owner.feedLoader.getResponse().items) {
                if (i.event != null)
                    owner.adapter.add(new GalleryFeedItem(i));
            }
        }

        // A missing response also ends paging, so a failed page stops further loads.
        if (owner.feedLoader.response != null)
            owner.endReached = !owner.feedLoader.getResponse().fullPage;
        else
            owner.endReached = true;
    }
}
