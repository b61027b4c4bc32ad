package lv.zentabex.bildes;

import android.content.DialogInterface;

import bildes.items.CameraPhotoItem;
import lv.zentabex.gallery.GalleryDeleteAlbum;

class DiscardDialogClickListener implements DialogInterface.OnClickListener {
    final CreateGalleryForm form;
    DiscardDialogClickListener(CreateGalleryForm form) {this.form = form;}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Unfinished photo uploads are cancelled first.
        for (CameraPhotoItem item : form.mediaItems) {
            // Only items holding an uploader have anything to cancel.
            if (item.uploader != null) {
                item.uploader.cancel();
            }
        }

        // The album is deleted only if one was created. The screen closes without waiting for the
        // delete.
        if (form.albumId > 0) {
            GalleryDeleteAlbum request = new GalleryDeleteAlbum();
            // The id must be read before albumId is reset below.
            request.albumId = form.albumId;
            request.execute(form, new DiscardDeleteCallback(this));
            // Reset to 0 so onDestroy does not delete the album a second time.
            form.albumId = 0;
        }
        // Finishes with the exit transition rather than an immediate finish.
        form.supportFinishAfterTransition();
    }
}
