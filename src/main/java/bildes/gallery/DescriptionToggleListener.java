/*
 * Replaces the gallery description's text with the string held in the clicked view's tag, and
 * animates the resulting layout change where the platform supports transitions.
 */
package bildes.gallery;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

class DescriptionToggleListener implements View.OnClickListener {
    final PostViewHolder holder;

    DescriptionToggleListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Must run before setText, so that the item's parent animates the size change.
            TransitionManager.beginDelayedTransition((ViewGroup) holder.itemView.getParent());
        }

        holder.galleryDescription.setText((String) v.getTag());
    }
}
