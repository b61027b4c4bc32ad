/*
 * Error handler for the likers request that PictureLikeUsersClickListener starts. It receives the
 * Volley error and acts only on the popup window it was given.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.ErrorCallback;
import lv.zentabex.bildes.R;

	class PictureLikeUsersErrorCallback implements ErrorCallback
	{
		final PictureLikeUsersClickListener listener;
		/**
		 * The popup that was opened before the request was sent.
		 */
		final PopupWindow window;

		PictureLikeUsersErrorCallback( PictureLikeUsersClickListener listener, PopupWindow window )
		{
			this.listener = listener;
			this.window = window;
		}

		@Override
		public void onError( com.android.volley.VolleyError error )
		{
			// On failure only the loading view is hidden, and the popup stays open with no rows.
			window.getContentView().findViewById( R.id.popup_loading ).setVisibility( View.GONE );
		}
	}
