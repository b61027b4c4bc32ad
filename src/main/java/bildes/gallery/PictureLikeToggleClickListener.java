/*
 * Handles taps on a picture's like button by sending either a LikeRequest or a LikeDislikeRequest
 * for the Item stored in the button's tag. Both requests address the item by its like type and id.
 * Their callbacks apply the result to the icon, the liked flag and the counter.
 */
package bildes.gallery;

import android.view.View;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Item;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.a.like.LikeRequest;

	class PictureLikeToggleClickListener implements View.OnClickListener
	{
		final PictureHolder holder;

		PictureLikeToggleClickListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public void onClick( View v )
		{
			// v is likeButton, whose tag must hold the bound Item.
			final Item item = (Item) v.getTag();
			// Chooses like or dislike from the local liked flag. The flag, count and icon change
			// only in the completion callbacks, so the UI stays the same until then.
			if( !item.like.liked )
			{
				LikeRequest request = new LikeRequest();
				request.itemType = item.like.type;
				request.itemId = item.like.id;
				request.setCompletionCallback( new PictureLikeAddedCallback( this, item ) );

				new RpcClient( holder.itemView.getContext() ).addCall( request ).execute();
			}
			else
			{
				// The unlike path uses LikeDislikeRequest with the same type and id fields as the
				// like path.
				LikeDislikeRequest request = new LikeDislikeRequest();
				request.itemType = item.like.type;
				request.itemId = item.like.id;
				request.setCompletionCallback( new PictureLikeRemovedCallback( this, item ) );

				new RpcClient( holder.itemView.getContext() ).addCall( request ).execute();
			}
		}
	}
