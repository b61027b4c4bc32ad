/*
 * Forwards a click to the holder's openGallery, passing the clicked view along.
 */
package bildes.gallery;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final PymkViewHolder holder;

    GalleryClickListener(PymkViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.openGallery(v);
    }
}
