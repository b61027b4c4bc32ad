/*
 * Called when the GalleryDeleteItem started by PopularMenuListener completes. It sends the
 * item-removed broadcast through the options button's context, reached through the menu listener's
 * holder. Receivers get the album id, not the deleted photo's id.
 */
package bildes.gallery;

import android.content.Intent;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;

/**
 * After a picture delete completes, broadcasts item-removed. It carries the bound Album's albumId
 * under the same key as PopularAlbumDeleteCallback.
 */
class PopularPictureDeleteCallback implements CompletionCallback {
    final PopularMenuListener menuListener;
    final Album tag;

    PopularPictureDeleteCallback(PopularMenuListener menuListener, Album tag) {
        this.menuListener = menuListener;
        this.tag = tag;
    }

    @Override
    public void onComplete() {
        Intent removeIntent = new Intent("lv.zentabex.bildes.item-removed");
        // Sent under the key "id", the same key used for album deletes, so one receiver can handle
        // both.
        removeIntent.putExtra("id", tag.albumId);
        menuListener.holder.optionsButton.getContext().sendBroadcast(removeIntent);
    }
}
