/*
 * Finishes a counter update after an earlier animation on the counter ends. It writes the new
 * count, fades and slides the number back into place, and keeps the counter's label and the shared
 * fake-counters row in step with what is visible. The holder's lastActionPositive flag, set by the
 * like and recommend callbacks, picks the slide direction.
 */
package bildes.gallery;

import android.animation.Animator;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class CounterAnimatorListener implements Animator.AnimatorListener {
    final GalleryViewHolder holder;
    final TextView counterView;
    final int count;
    final View label;

    CounterAnimatorListener(GalleryViewHolder holder, TextView counterView, int count, View label) {
        this.holder = holder;
        this.counterView = counterView;
        this.count = count;
        this.label = label;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no counters layout bound, nothing is updated.
        if (holder.countersLayout != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // On API 19 and up, the visibility changes below are animated; older devices
                // switch them at once.
                TransitionManager.beginDelayedTransition((ViewGroup) holder.countersLayout.getParent());
            }

            // Counts after a positive action enter from below and others from above, then move to zero offset.
            counterView.setTranslationY(holder.lastActionPositive ? counterView.getHeight() : -counterView.getHeight());
            counterView.setText(String.valueOf(count));
            counterView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);

            label.setVisibility(counterView.getVisibility());

            // Clearing the listener matters: animate() reuses one animator per view, so keeping
            // this listener would run this method again when the fade-in ends.
            counterView.animate().setListener(null).alpha(1f).translationY(0f);


            // Example: comments and likes GONE but recommends VISIBLE keeps the fake row visible.
            if (holder.postComments.getVisibility() == View.GONE &&
                    holder.postRecommends.getVisibility() == View.GONE &&
                    holder.postLikes.getVisibility() == View.GONE) {
                holder.postFakeCounters.setVisibility(View.GONE);
            } else {
                holder.postFakeCounters.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
