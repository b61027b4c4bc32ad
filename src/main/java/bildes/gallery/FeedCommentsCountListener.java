/*
 * Forwards taps on the feed's comments count to the holder's openGallery, the same call the
 * comment button and label make.
 */
package bildes.gallery;

import android.view.View;

/**
 * The click passes true to openGallery, unlike the single tap gesture.
 */
class FeedCommentsCountListener implements View.OnClickListener {
    final GalleryViewHolder holder;

    FeedCommentsCountListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        holder.openGallery(true);
    }
}
