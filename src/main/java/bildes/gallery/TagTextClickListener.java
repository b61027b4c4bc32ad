package bildes.gallery;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replaces the gallery description with the clicked tag's text. The view tag must be a String or
 * null.
 */
class TagTextClickListener implements View.OnClickListener {
    final GalleryViewHolder activity;

    TagTextClickListener(GalleryViewHolder activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Transitions need KitKat or newer. Older versions change the text without animation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition((ViewGroup) activity.counterView.getParent());
        }

        activity.galleryDescription.setText((String) v.getTag());
    }
}
