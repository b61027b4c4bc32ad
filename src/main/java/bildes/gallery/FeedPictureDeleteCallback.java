/*
 * FeedMenuListener hands this callback to the silent execution of GalleryDeleteItem for a post
 * with a single photo. On completion it sends the post's id so receivers can drop that feed entry.
 */
package bildes.gallery;

import android.content.Intent;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;

/**
 * Runs after a single photo delete. It broadcasts the post id under the same action as
 * FeedAlbumDeleteCallback.
 */
class FeedPictureDeleteCallback implements CompletionCallback {
    final FeedMenuListener parent;
    final ItemResponse item;

    FeedPictureDeleteCallback(FeedMenuListener parent, ItemResponse item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onComplete() {
        final Intent intent = new Intent("lv.zentabex.bildes.item-removed");
        intent.putExtra("id", item.id);
        // postOptions is used only for its Context.
        parent.holder.postOptions.getContext().sendBroadcast(intent);
    }
}
