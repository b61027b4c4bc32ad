/*
 * Runs when the likers request succeeds. It reads the User list from the request's response and,
 * for each user, inflates a row into the popup showing the user's title and a circle-cropped small
 * image loaded by Glide. PictureLikeUsersClickListener sends the request and passes in both the
 * popup and the request.
 */
package bildes.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import zentabex.utils.CircleCropTransformation;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeUsersRequest;
import lv.zentabex.api.users2.User;
import lv.zentabex.bildes.R;

	/**
	 * Fills the likers popup once the request completes. Rows are appended to popup_content, and
	 * an empty user list leaves it empty.
	 */
	class PictureLikeUsersLoadedCallback implements CompletionCallback
	{
		/**
		 * Used only to reach the holder's image for a Context.
		 */
		final PictureLikeUsersClickListener listener;
		final PopupWindow window;
		final LikeUsersRequest request;

		PictureLikeUsersLoadedCallback( PictureLikeUsersClickListener listener, PopupWindow window, LikeUsersRequest request )
		{
			this.listener = listener;
			this.window = window;
			this.request = request;
		}

		@Override
		public void onComplete()
		{
			// Hides the loading view before any rows are added.
			window.getContentView().findViewById( R.id.popup_loading ).setVisibility( View.GONE );

			LinearLayout content = (LinearLayout) window.getContentView()
					.findViewById( R.id.popup_content );
			// The inflater comes from the Context of the holder's image, so the rows use that
			// Context's theme.
			LayoutInflater inflater = LayoutInflater.from( listener.holder.image.getContext() );
			// Rows are added in the order in which the response lists the users.
			for( User user : request.getResponse().users )
			{
				// attachToRoot is false so the row gets the parent's layout params. addView below
				// attaches it.
				View itemView = inflater.inflate( R.layout.list_user_item, content, false );
				// Each icon loads asynchronously and may appear after the row is shown.
				Glide.with( content.getContext() ).load( user.image.small ).transform( new CircleCropTransformation( content.getContext() ) )
						.into( (ImageView) itemView.findViewById( R.id.icon ) );
				( (TextView) itemView.findViewById( R.id.title ) ).setText( user.title );
				// Each row is added as soon as it is built, so the popup grows one row at a time.
				content.addView( itemView );
			}
		}
	}
