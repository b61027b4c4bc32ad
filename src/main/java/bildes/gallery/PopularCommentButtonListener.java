/*
 * Connects a tap on a popular post's comment button to the openGallery method of its
 * PostViewHolder.
 */
package bildes.gallery;

import android.view.View;

class PopularCommentButtonListener implements View.OnClickListener {
    final PostViewHolder gallery;
    PopularCommentButtonListener(PostViewHolder gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // Passes true, while a single tap in PhotoGestureListener passes false.
        gallery.openGallery(true);
    }
}
