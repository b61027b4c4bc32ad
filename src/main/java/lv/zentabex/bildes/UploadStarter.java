/*
 * Chains photo uploads: once a photo is resized, onResized starts a FileUploader for it with this
 * object as the callback. onResult then records the ids, hides the photo's progress bar and asks
 * the form for its next item. The form's albumId is shared state: it is zero until the first
 * response and is sent as the aid field of every later upload. loadStarted is reset before
 * loadNextItem so the form may start another load.
 */
package lv.zentabex.bildes;

import android.view.View;

import bildes.items.CameraPhotoItem;

import zentabex.utils.FileUploader;
import zentabex.utils.JsonResultListener;
import zentabex.utils.ResizeListener;

import org.json.JSONObject;

/**
 * Uploads each resized photo, one at a time. The first upload of the form creates the album; the
 * later ones go into it ("aid"). The server answers {"aid": album id, "pid": picture id}.
 */
class UploadStarter implements ResizeListener, JsonResultListener {
    final CreateGalleryForm form;
    UploadStarter(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onResized(CameraPhotoItem photo) {
        // Removed from the form while it was being resized.
        if (!form.mediaItems.contains(photo)) {
            return;
        }

        FileUploader uploader = new FileUploader(form,
                System.getProperty("bildes.server", "https://m.zentabex.lv") + "/api/upload.php",
                photo, "YOUR_APP_KEY", App.apiKey);
        if (form.albumId > 0) {
            uploader.addField("aid", String.valueOf(form.albumId));
        }
        photo.uploader = uploader.setCallback(this);
        uploader.start();
    }

    @Override
    public void onResult(CameraPhotoItem photo, JSONObject response) {
        // The picture id is sent back as SaveItem.photoId when the album is published.
        photo.pictureId = response.optInt("pid");
        if (form.albumId == 0) {
            form.albumId = response.optInt("aid");
        }
        photo.uploading = false;
        photo.uploaded = true;
        photo.holder.progressBar.setVisibility(View.GONE);

        form.loadStarted = false;
        form.loadNextItem();
    }
}
