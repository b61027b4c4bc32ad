package bildes.gallery;

import android.view.View;

/**
 * The click passes true to toggleControls, unlike the single tap gesture.
 */
class ShowControlsOnClickAlt implements View.OnClickListener {
    final GalleryViewHolder activity;

    ShowControlsOnClickAlt(GalleryViewHolder activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.toggleControls(true);
    }
}
