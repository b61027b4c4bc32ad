/*
 * Starts Autocomplete from the create-gallery form in place-picking mode; its answer comes back to
 * the form's onActivityResult with request code 2.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.view.View;

/**
 * Opens the place picker (request 2).
 */
class PickPlaceClickListener implements View.OnClickListener {
    final CreateGalleryForm form;
    PickPlaceClickListener(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(form, Autocomplete.class);
        intent.setAction("autocomplete-pick-place");
        form.startActivityForResult(intent, 2);
    }
}
