package bildes.gallery;

import android.view.View;

/**
 * Tapping the comments label opens the gallery with comments shown.
 */
class CommentsLabelListener implements View.OnClickListener {
    final PostViewHolder holder;

    CommentsLabelListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.openGallery(true);
    }
}
