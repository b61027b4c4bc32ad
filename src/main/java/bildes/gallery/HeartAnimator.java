/*
 * Sets up one floating heart. The overlay shows the red like icon at the target view's top-left
 * corner, then drifts up, spins, shifts sideways and fades out over one second, after a random
 * delay of up to one second. AnimationEndRemover then removes the overlay from the container.
 */
package bildes.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

class HeartAnimator {
    ImageView overlay;
    ViewGroup container;

    public HeartAnimator(ViewGroup container, ImageView overlay, View view) {
        this.overlay = overlay;
        this.container = container;

        // The sizes 50 and 200 go through dpToPx with the display metrics.
        int minHeartSize = MainActivity.dpToPx(50, overlay.getResources().getDisplayMetrics());
        int maxHeartSize = MainActivity.dpToPx(200, overlay.getResources().getDisplayMetrics());

        this.overlay.setImageResource(R.drawable.icon_like_red);

        this.overlay.setScaleType(ImageView.ScaleType.CENTER);
        this.overlay.setTranslationX(view.getLeft());
        this.overlay.setTranslationY(view.getTop());

        // Example: if the sizes come to 100 and 400 px and the view's top is 500, the heart ends
        // between y 100 and 400.
        this.overlay.animate()
                .translationY(MainActivity.randomBetween(view.getTop() - maxHeartSize, view.getTop() - minHeartSize))
                .rotation(MainActivity.randomBetween(0, 360))
                .translationX(MainActivity.randomBetween(view.getLeft() - minHeartSize, view.getLeft() + minHeartSize))
                .alpha(0f)
                .setStartDelay(MainActivity.randomBetween(0, 1000))
                .setDuration(1000).setListener(new AnimationEndRemover(this));
    }

}
