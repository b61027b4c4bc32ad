package bildes.gallery;

import android.view.View;

/**
 * Tapping the comments count opens the gallery with comments shown.
 */
class CommentsCountListener implements View.OnClickListener {
    final PostViewHolder holder;

    CommentsCountListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openGallery(true);
    }
}
