/*
 * Forwards the users field gaining focus to SelectUsersClickListener's click handler, so the
 * picker opens as if tapped; losing focus does nothing.
 */
package lv.zentabex.bildes;

import android.view.View;

/**
 * The first tap on the field only focuses it, so gaining focus opens the friend picker too.
 */
class UsersFocusListener implements View.OnFocusChangeListener {
    final CreateGalleryForm form;
    UsersFocusListener(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            new SelectUsersClickListener(form).onClick(view);
        }
    }
}
