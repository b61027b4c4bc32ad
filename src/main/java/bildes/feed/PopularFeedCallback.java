/*
 * Unlike the friends and recommended callbacks, it returns at once when the adapter is null or the
 * fragment has no activity, and it keeps an album only when its sayItem carries an event.
 */
package bildes.feed;

import bildes.items.PopularGalleryItem;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;

/**
 * Fills the popular albums adapter and sets endReached from fullPage.
 */
class PopularFeedCallback implements CompletionCallback {
    final PopularFeedFragment owner;

    PopularFeedCallback(PopularFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        // A response after the fragment has left its activity changes nothing, endReached
        // included.
        if (owner.adapter == null || owner.getActivity() == null)
            return;

        if (owner.feedLoader.page == 1) {
            owner.adapter.clear();
        }

        // Set before the loop; a null response ends paging just as a page that is not full does.
        owner.endReached = owner.feedLoader.response == null || !owner.feedLoader.getResult().fullPage;

        if (owner.feedLoader.response != null && owner.feedLoader.getResult().albums != null) {
            for (Album album : owner.feedLoader.getResult().albums) {
                if (album.sayItem.event != null) {
                    owner.adapter.add(new PopularGalleryItem(album));
                }
            }
        }
    }
}
