package bildes.gallery;

import android.view.View;

/**
 * The click passes true to openGallery, unlike the single tap gesture.
 */
class FeedCommentsLabelListener implements View.OnClickListener {
    final GalleryViewHolder activity;

    FeedCommentsLabelListener(GalleryViewHolder activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.openGallery(true);
    }
}
