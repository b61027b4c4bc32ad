/*
 * Cleans up after a LikeFloatAnimation: when the animation ends, its floating image is removed
 * from the stored parent.
 */
package bildes.gallery;

import android.animation.Animator;

class LikeAnimationListener implements Animator.AnimatorListener {
    final LikeFloatAnimation animation;

    LikeAnimationListener(LikeFloatAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the end callback acts. Start, cancel and repeat do nothing, so a cancelled
        // animation leaves the image in place.
        animation.parent.removeView(animation.image);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
