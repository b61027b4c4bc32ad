/*
 * Shows who liked a picture. A tap opens a popup anchored at the likes counter, titled with the
 * like count, and then requests the first page of likers with their titles and small images. The
 * error callback and the completion callback share that popup: one only hides the loading view,
 * and the other also fills in the rows.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Item;
import lv.zentabex.a.like.LikeUsersRequest;
import lv.zentabex.a.like.fields.LikeUsersFields;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.bildes.R;

	class PictureLikeUsersClickListener implements View.OnClickListener
	{
		final PictureHolder holder;

		PictureLikeUsersClickListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public void onClick( View v )
		{
			// The Item is read from likeButton's tag rather than from the clicked view, so it does
			// not matter which view this listener is set on.
			final Item item = (Item) holder.likeButton.getTag();
			// With no likers, neither the popup nor the request is made.
			if( item.like.count == 0 )
				return;

			// The popup opens at once in a loading state. Both callbacks hide the loading view
			// when the request ends.
			PopupWindow popup = GalleryViewHolder.showPopup( holder.likesCount, holder
					.getString( R.string.post_likes ) + " (" + item.like.count + ")" );

			LikeUsersRequest request = new LikeUsersRequest();
			request.itemType = item.like.type;
			request.itemId = item.like.id;
			// Fetches only the first page, with up to 30 likers. The title count can therefore be
			// larger than the number of rows listed.
			request.page = 1;
			request.count = 30;

			// Requests all liker fields plus each user's title and image, in the small size only,
			// which the loaded callback displays.
			request.addParams( new LikeUsersFields().allFields(),
					new UsersUserResponse().setTitle().setImage(),
					new UsersImageResponse().setSmall() );

			// Both callbacks receive the same popup so that either outcome clears its loading
			// view.
			new RpcClient( holder.itemView.getContext() )
					.addCall( request )
					.setErrorCallback( new PictureLikeUsersErrorCallback( this, popup ) )
					.setCompletionCallback( new PictureLikeUsersLoadedCallback( this, popup, request ) )
					.execute();
		}
	}
