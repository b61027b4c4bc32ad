/*
 * Finishes a counter roll once the exit animation ends. It writes the new count into the given
 * TextView, makes the separator's visibility match the text, and starts a return animation to full
 * opacity and zero offset. The holder's lastActionPositive flag picks the side the number enters
 * from. The holder's three counters then decide whether fakeCounters shows. Start, cancel and
 * repeat events are ignored, so all the work happens in onAnimationEnd.
 */
package bildes.gallery;

import android.animation.Animator;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Second half of the counter animation. It moves the text to the opposite side, sets the value and
 * slides it back in.
 */
class PopularCounterAnimatorListener implements Animator.AnimatorListener {
    /**
     * Supplies lastActionPositive, the item view's parent for the transition, and the three
     * counters checked at the end.
     */
    final PostViewHolder holder;
    final TextView text;
    /**
     * The value written once the exit ends; zero hides the counter instead of showing "0".
     */
    final int count;
    /**
     * Label paired with the counter; it never keeps a visibility different from the text after an
     * update.
     */
    final View separator;

    PopularCounterAnimatorListener(PostViewHolder holder, TextView text, int count, View separator) {
        this.holder = holder;
        this.text = text;
        this.count = count;
        this.separator = separator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // From API 19, this animates layout changes in the parent when counter visibility
            // flips.
            TransitionManager.beginDelayedTransition((ViewGroup) holder.itemView.getParent());
        }

        // Enters from the side opposite its exit, so the number appears to roll through.
        text.setTranslationY(holder.lastActionPositive ? text.getHeight() : -text.getHeight());
        text.setText(String.valueOf(count));
        // A zero count hides both the counter and its separator.
        text.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // Read back after the line above runs, so a count of 0 hides both views and 3 shows both.
        separator.setVisibility(text.getVisibility());

        // The listener is cleared first, so this second animation does not call onAnimationEnd
        // again.
        text.animate().setListener(null).alpha(1).translationY(0);

        // fakeCounters is visible only while at least one of the three counters is visible.
        if (holder.commentsText.getVisibility() == View.GONE && holder.recommendsText.getVisibility() == View.GONE && holder.likesText.getVisibility() == View.GONE) {
            // With all three hidden, for example no comments, recommends or likes, the empty
            // counters row is removed as well.
            holder.fakeCounters.setVisibility(View.GONE);
        } else {
            holder.fakeCounters.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
