/*
 * Passes every touch on the attached view to the holder's gesture detector, and reports the event
 * as consumed only when the detector handles it.
 */
package bildes.gallery;

import android.view.MotionEvent;
import android.view.View;

class PostTouchListener implements View.OnTouchListener {
    final PostViewHolder holder;

    PostTouchListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return holder.gestureDetector.onTouchEvent(motionEvent);
    }
}
