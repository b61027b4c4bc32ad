/*
 * Shows the gallery title's length against a limit of 50 while the user types.
 */
package lv.zentabex.bildes;

import android.text.Editable;
import android.text.TextWatcher;

class GalleryNameWatcher implements TextWatcher {
    final CreateGalleryForm form;
    GalleryNameWatcher(CreateGalleryForm form) { this.form = form; }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        form.titleLimitView.setText(form.titleField.input.length() + "/50");
        // Above 50 characters the counter takes the first colour, otherwise the second; typing a
        // 51st character shows "51/50" in the first.
        form.titleLimitView.setTextColor(form.titleField.input.length() > 50 ? 0xffec605f : 0xff767676);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
