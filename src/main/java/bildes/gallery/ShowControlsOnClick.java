package bildes.gallery;

import android.view.View;

/**
 * The click passes true to toggleControls, unlike the single tap gesture.
 */
class ShowControlsOnClick implements View.OnClickListener {
    final GalleryViewHolder activity;

    ShowControlsOnClick(GalleryViewHolder activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.toggleControls(true);
    }
}
