/*
 * Pans an ImageView across an image scaled to cover it, sliding from one edge to the opposite over
 * 30 seconds and back, then repeating. The constructor works out the cover scale and the full pan
 * offset. applyTransformation builds the image matrix for each frame and, at the end of each pass,
 * moves the offset into the saved fields (or back) and restarts.
 */
package lv.zentabex.bildes;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

class ImageScrollAnimation extends Animation {

    private int offsetX = 0;
    private int offsetY = 0;

    private int savedOffsetX = 0;
    private int savedOffsetY = 0;

    private float scale = 1f;

    private ImageView imageView;

    public ImageScrollAnimation(ImageView iv, int imageWidth, int imageHeight) {
        // use the ImageView
        imageView = iv;
        setDuration(30000);

        setInterpolator(new AccelerateDecelerateInterpolator());

        // Before layout getWidth() is 0, so the measured size is used instead.
        int cWidth = imageView.getWidth() == 0 ? imageView.getMeasuredWidth() : imageView.getWidth();
        int cHeight = imageView.getHeight() == 0 ? imageView.getMeasuredHeight() : imageView.getHeight();

        float fitWidth = (float) cWidth / (float) imageWidth;
        float fitHeight = (float) cHeight / (float) imageHeight;

        // The larger ratio makes the image cover the view in both axes; a 1000x500 image in a
        // 400x400 view gets max(0.4, 0.8) = 0.8, giving 800x400.
        scale = Math.max(fitWidth, fitHeight);

        imageView.setScaleType(ImageView.ScaleType.MATRIX);

        int imageRealWidth = (int) (imageWidth * scale);
        int imageRealHeight = (int) (imageHeight * scale);

        // Offsets are zero or negative: in that example offsetX = -(800 - 400) = -400 and offsetY
        // = 0, so the image slides left until its right edge meets the view's.
        offsetX = -(imageRealWidth - cWidth);
        offsetY = -(imageRealHeight - cHeight);

    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Both offsets at zero mark the return pass, which moves from the saved offset back to the
        // origin.
        if (offsetX == 0 && offsetY == 0) {
            matrix.postTranslate(savedOffsetX * (1 - interpolatedTime), savedOffsetY * (1 - interpolatedTime));
        } else {
            matrix.postTranslate(offsetX * interpolatedTime, offsetY * interpolatedTime);
        }

        imageView.setImageMatrix(matrix);

        // when the image has scrolled all the way, reverse the direction and start again
        if (interpolatedTime >= 1) {
            if (offsetX == 0 && offsetY == 0) {
                offsetX = savedOffsetX;
                offsetY = savedOffsetY;
            } else {
                savedOffsetX = offsetX;
                savedOffsetY = offsetY;
                offsetX = 0;
                offsetY = 0;
            }
            start();
        }

    }
}
