/*
 * Does for the recommended feed what FriendsFeedCallback does for friends: page 1 empties the
 * adapter, items with an event become GalleryFeedItems, and endReached follows fullPage or a
 * missing response.
 */
package bildes.feed;

import bildes.items.GalleryFeedItem;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;

class RecommendedFeedCallback implements CompletionCallback {
    final RecommendedFeedFragment owner;

    RecommendedFeedCallback(RecommendedFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // pg is read from the fragment's current request, not from one kept by this callback.
        if (owner.feedLoader.pg == 1) {
            owner.adapter.clear();
        }

        if (owner.feedLoader.response != null && owner.feedLoader.getResponse().items != null) {
            for (ItemResponse i : owner.feedLoader.getResponse().items) {
                if (i.event != null)
                    owner.adapter.add(new GalleryFeedItem(i));
            }
        }

        // A missing response ends paging, so a failed page stops further loads.
        if (owner.feedLoader.response != null)
            owner.endReached = !owner.feedLoader.getResponse().fullPage;
        else
            owner.endReached = true;
    }
}
