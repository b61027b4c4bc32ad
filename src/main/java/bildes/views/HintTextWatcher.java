package bildes.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the owner's floating label whenever the text changes, so it shows once the field holds
 * text and hides when it is emptied.
 */
class HintTextWatcher implements TextWatcher {

    final FloatingLabelEditText owner;

    HintTextWatcher(FloatingLabelEditText view) {
        owner = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including setText, so the label follows the text whatever changed
        // it.
        owner.updateHint();
    }
}
