/*
 * Sets up one floating like icon. The given ImageView starts at from's left and top, then is
 * animated upward by a random distance, rotated by a random angle, drifted sideways and faded out.
 * ViewPropertyAnimator starts this animation by itself after a random delay of 0 to 1000 ms.
 * LikeAnimationListener removes the image from parent when it ends.
 */
package bildes.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

class LikeFloatAnimation {

    ImageView image;
    ViewGroup parent;
    public LikeFloatAnimation(ViewGroup parent, ImageView like, View from) {
        this.image = like;
        this.parent = parent;
        // For example, with minDistance = 100 px, maxDistance = 400 px and from at top 600, the end Y
        // falls between 200 and 500. The end X falls within 100 px of from's left.
        int minDistance = MainActivity.dpToPx(50, image.getResources().getDisplayMetrics());
        int maxDistance = MainActivity.dpToPx(200, image.getResources().getDisplayMetrics());

        this.image.setImageResource(R.drawable.icon_like_red);
        this.image.setScaleType(ImageView.ScaleType.CENTER);
        image.setTranslationX(from.getLeft());
        image.setTranslationY(from.getTop());

        // Alpha reaches 0 over a fixed 1000 ms, so every icon is fully transparent by the time the
        // listener removes it.
        image.animate()
                .translationY(MainActivity.randomBetween(from.getTop() - maxDistance, from.getTop() - minDistance))
                .rotation(MainActivity.randomBetween(0, 360))
                .translationX(MainActivity.randomBetween(from.getLeft() - minDistance, from.getLeft() + minDistance))
                .alpha(0).setStartDelay(MainActivity.randomBetween(0, 1000)).setDuration(1000).setListener(new LikeAnimationListener(this));
    }
}
