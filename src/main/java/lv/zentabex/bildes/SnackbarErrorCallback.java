/*
 * Shows an error string in a long Snackbar anchored to the gallery form's description field.
 */
package lv.zentabex.bildes;

import android.support.design.widget.Snackbar;

import lv.zentabex.api.StringCallback;

class SnackbarErrorCallback implements StringCallback {
    final CreateGalleryForm form;
    SnackbarErrorCallback(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onResult(String error) {
        Snackbar.make(form.descriptionField, error, Snackbar.LENGTH_LONG).show();
    }
}
