/*
 * After a gallery is published, logs the response JSON and closes the form.
 */
package lv.zentabex.bildes;

import android.util.Log;

import lv.zentabex.api.CompletionCallback;

class GallerySaveCallback implements CompletionCallback {
    final CreateGalleryForm form;
    GallerySaveCallback(CreateGalleryForm form) {this.form = form;}

    @Override
    public void onComplete() {
        // A failure while logging is only printed, so albumId is still reset to 0 and the form
        // still closes.
        try {
            Log.e("D", form.publishRequest.response.toJson().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        form.albumId = 0;
        form.supportFinishAfterTransition();
    }
}
