/*
 * Opens the place picker whenever the form's place field gains focus, by reusing
 * PickPlaceClickListener; losing focus does nothing.
 */
package lv.zentabex.bildes;

import android.view.View;

/**
 * The first tap on the field only focuses it, so gaining focus opens the place picker too.
 */
class PlaceFocusListener implements View.OnFocusChangeListener {
    final CreateGalleryForm form;
    PlaceFocusListener(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            new PickPlaceClickListener(form).onClick(view);
        }
    }
}
