/*
 * FeedMenuListener binds this callback to one feed post and hands it to the silent execution of
 * GalleryDeleteAlbum. It reaches the holder's postOptions view only to get a Context.
 */
package bildes.gallery;

import android.content.Intent;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;

/**
 * After a silent album delete succeeds, broadcasts the removed post's id under the item-removed
 * action that receivers filter on.
 */
class FeedAlbumDeleteCallback implements CompletionCallback {
    final FeedMenuListener parent;
    final ItemResponse item;

    FeedAlbumDeleteCallback(FeedMenuListener parent, ItemResponse item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onComplete() {
        final Intent intent = new Intent("lv.zentabex.bildes.item-removed");
        // The extra holds the post's id, not the album id, the same as the single-photo delete.
        intent.putExtra("id", item.id);
        parent.holder.postOptions.getContext().sendBroadcast(intent);
    }
}
