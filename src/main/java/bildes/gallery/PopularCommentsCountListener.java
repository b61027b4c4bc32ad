/*
 * Forwards a click on the comments count to the bound PostViewHolder by calling openGallery with
 * true, and keeps no state of its own.
 */
package bildes.gallery;

import android.view.View;

/**
 * Tapping the comments count opens the gallery with comments shown.
 */
class PopularCommentsCountListener implements View.OnClickListener {
    final PostViewHolder holder;

    PopularCommentsCountListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openGallery(true);
    }
}
