/*
 * Puts the String held in the clicked view's tag into the holder's gallery description, animating
 * the change on API 19 and up.
 */
package bildes.gallery;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

class TagTextClickListener implements View.OnClickListener {
    final GalleryViewHolder holder;

    TagTextClickListener(GalleryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition((ViewGroup) holder.countersLayout.getParent());
        }

        // The tag must be a String or null; any other type fails the cast.
        holder.galleryDescription.setText((String) v.getTag());
    }
}
