/*
 * Forwards each touch on the picture to the holder's gestureDetector and returns its result to the
 * view.
 */
package bildes.gallery;

import android.view.MotionEvent;
import android.view.View;

	class PictureTouchListener implements View.OnTouchListener
	{
		final PictureHolder holder;

		PictureTouchListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public boolean onTouch( View v, MotionEvent event )
		{
			return holder.gestureDetector.onTouchEvent( event );
		}
	}
