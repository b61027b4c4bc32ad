/*
 * Forwards a click on the comments label to the bound PostViewHolder by calling openGallery with
 * true, and keeps no state of its own.
 */
package bildes.gallery;

import android.view.View;

/**
 * Tapping the comments label opens the gallery with comments shown.
 */
class PopularCommentsLabelListener implements View.OnClickListener {
    final PostViewHolder holder;

    PopularCommentsLabelListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openGallery(true);
    }
}
