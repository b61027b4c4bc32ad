/*
 * Reacts to broadcasts from the create-gallery form's photo tiles and works directly on the form's
 * mediaItems list, itemsLayout and title views. A removal cancels the photo's upload if it has
 * one, drops the tile and its view, and, if that photo was the one uploading, clears loadStarted
 * and asks the form to start the next one.
 */
package lv.zentabex.bildes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import bildes.items.CameraPhotoItem;

/**
 * Handles the form's tiles: remove-item drops a photo, select-item marks the tapped one. Both carry
 * the photo's itemId as "id".
 */
class GalleryItemReceiver extends BroadcastReceiver {
    final CreateGalleryForm form;
    GalleryItemReceiver(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onReceive(Context context, Intent data) {
        // A missing id reads as 0, so it matches only an item whose itemId is 0.
        long id = data.getLongExtra("id", 0);

        switch (data.getAction()) {
            case "lv.zentabex.bildes.remove-item":
                for (CameraPhotoItem item : form.mediaItems) {
                    if (item.itemId == id) {
                        if (item.uploader != null) {
                            item.uploader.cancel();
                        }
                        form.mediaItems.remove(item);
                        form.itemsLayout.removeView(item.holder.itemView);

                        // The title and its limit are hidden only when exactly one photo remains.
                        // Removing one of two leaves size 1, which gives GONE; removing the last
                        // leaves size 0, which gives VISIBLE.
                        form.titleField.setVisibility(form.mediaItems.size() == 1 ? View.GONE : View.VISIBLE);
                        form.titleLimitView.setVisibility(form.mediaItems.size() == 1 ? View.GONE : View.VISIBLE);

                        // The next photo can go once the one that was uploading is gone.
                        if (item.uploading) {
                            form.loadStarted = false;
                            form.loadNextItem();
                        }
                        // Leaving the loop straight after remove stops the for-each iterator from
                        // stepping over the changed list, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }
                break;
            case "lv.zentabex.bildes.select-item":
                for (CameraPhotoItem item : form.mediaItems) {
                    // Every tile's overlay is set, so marking the tapped photo also clears the
                    // mark on the one selected before.
                    item.holder.selectedOverlay.setVisibility(item.itemId == id ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }
}
