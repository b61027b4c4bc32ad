/*
 * A click listener whose onClick does nothing. It stores the holder it is given.
 */
package bildes.gallery;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    NoopClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
    }
}
