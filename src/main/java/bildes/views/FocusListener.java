/*
 * Forwards focus changes of the field to its FloatingLabelEditText, storing the flag before
 * updateHint reads it.
 */
package bildes.views;

import android.view.View;

class FocusListener implements View.OnFocusChangeListener {

    final FloatingLabelEditText owner;

    FocusListener(FloatingLabelEditText view) {
        owner = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.focused = hasFocus;
        owner.updateHint();
    }
}
