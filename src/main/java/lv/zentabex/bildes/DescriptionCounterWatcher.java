package lv.zentabex.bildes;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionCounterWatcher implements TextWatcher {
    /**
     * The form whose counter view and description field are updated. Both must exist before the
     * first text change.
     */
    final CreateGalleryForm form;
    DescriptionCounterWatcher(CreateGalleryForm form) { this.form = form; }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Reads the field's whole text rather than the changed range, so each edit recomputes the full
     * count.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Shows the length against 200, for example "201/200". The text takes color 0xffec605f
        // once over 200, and 0xff767676 up to 200.
        form.descriptionLimitView.setText(form.descriptionField.input.length() + "/200");
        form.descriptionLimitView.setTextColor(form.descriptionField.input.length() > 200 ? 0xffec605f : 0xff767676);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
