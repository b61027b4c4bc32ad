package bildes.gallery;

import android.view.View;

class PhotoSingleClickListener implements View.OnClickListener {
    final PostViewHolder gallery;
    PhotoSingleClickListener(PostViewHolder gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Passes true, while a single tap in PhotoGestureListener passes false.
        gallery.openGallery(true);
    }
}
