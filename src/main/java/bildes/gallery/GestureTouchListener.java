/*
 * Forwards every touch on the view to the holder's gesture detector and reports its result as
 * whether the touch was consumed.
 */
package bildes.gallery;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final GalleryViewHolder holder;

    GestureTouchListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.gestureDetector.onTouchEvent(event);
    }


}
