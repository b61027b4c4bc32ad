/*
 * Removes a selected user chip when it is clicked: the view's tag is dropped from selectedUsers
 * and the view is removed from selectedRow.
 */
package lv.zentabex.bildes;

import android.os.Build;
import android.transition.TransitionManager;
import android.view.View;

class RemoveSelectedClickListener implements View.OnClickListener {
    final Autocomplete autocomplete;
    RemoveSelectedClickListener(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onClick(View view) {
        // On Lollipop and later the removal is animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            TransitionManager.beginDelayedTransition(autocomplete.parentLayout);

        autocomplete.selectedUsers.remove(view.getTag());
        autocomplete.selectedRow.removeView(view);
    }
}
