/*
 * Opens CreateGalleryPicker from the gallery form, with its result returned to the form under
 * request code 1.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.view.View;

class PickPhotoClickListener implements View.OnClickListener {
    final CreateGalleryForm form;
    PickPhotoClickListener(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(form, CreateGalleryPicker.class);
        form.startActivityForResult(intent, 1);
    }
}
