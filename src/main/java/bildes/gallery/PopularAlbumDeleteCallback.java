/*
 * Completion callback for an album delete started from PopularMenuListener. It keeps the Album so
 * it can send the album's id, and it uses the holder's optionsButton only for a Context.
 */
package bildes.gallery;

import android.content.Intent;
import android.util.Log;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;

/**
 * After an album delete completes, broadcasts item-removed carrying the album id. The intent names
 * no package, so any receiver registered for the action gets it.
 */
class PopularAlbumDeleteCallback implements CompletionCallback {
    final PopularMenuListener menuListener;
    final Album tag;

    PopularAlbumDeleteCallback(PopularMenuListener menuListener, Album tag) {
        this.menuListener = menuListener;
        this.tag = tag;
    }

    @Override
    public void onComplete() {
        Log.e("D", "onLoad album delete");

        Intent removeIntent = new Intent("lv.zentabex.bildes.item-removed");
        // This extra holds an albumId, unlike the feed delete callbacks, which send a post id.
        removeIntent.putExtra("id", tag.albumId);
        menuListener.holder.optionsButton.getContext().sendBroadcast(removeIntent);
    }
}
