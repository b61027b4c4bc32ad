package bildes.gallery;

import android.view.View;

/**
 * Accepts clicks and does nothing, so taps cause no side effects.
 */
class NoopClickListener implements View.OnClickListener {
    final CommentViewHolder adapter;

    NoopClickListener(CommentViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
