/*
 * Detaches a HeartAnimator's overlay from its container when the heart animation finishes. Start,
 * cancel and repeat events are ignored.
 */
package bildes.gallery;

import android.animation.Animator;

class AnimationEndRemover implements Animator.AnimatorListener {
    final HeartAnimator owner;

    AnimationEndRemover(HeartAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the overlay here keeps it attached until its fade to zero alpha is done.
        owner.container.removeView(owner.overlay);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
