/*
 * Turns a double tap on a picture into a like toggle. It reads the Item from the like button's tag
 * and sends a LikeRequest if the item is not yet liked, or a LikeDislikeRequest if it is. Each
 * request goes through a new RpcClient. The completion callback is given this listener and the
 * item.
 */
package bildes.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Item;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.a.like.LikeRequest;

	class PictureGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		final PictureHolder holder;

		PictureGestureListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		/**
		 * Returning true on the down event makes PictureTouchListener return true, so the image
		 * view keeps getting the rest of the gesture and double taps can be detected.
		 */
		@Override
		public boolean onDown( MotionEvent e )
		{
			return true;
		}

		/**
		 * Single taps are consumed but trigger nothing.
		 */
		@Override
		public boolean onSingleTapConfirmed( MotionEvent e )
		{
			return true;
		}

		@Override
		public boolean onDoubleTap( MotionEvent e )
		{
			final Item item = (Item) holder.likeButton.getTag();
			// The liked flag read at tap time decides whether to add or remove the like; it is not
			// changed here.
			if( !item.like.liked )
			{
				LikeRequest request = new LikeRequest();
				request.itemType = item.like.type;
				request.itemId = item.like.id;
				request.setCompletionCallback( new PictureDoubleTapLikeAddedCallback( this, item ) );

				new RpcClient( holder.itemView.getContext() ).addCall( request ).execute();
			}
			else
			{
				LikeDislikeRequest request = new LikeDislikeRequest();
				request.itemType = item.like.type;
				request.itemId = item.like.id;
				request.setCompletionCallback( new PictureDoubleTapLikeRemovedCallback( this, item ) );

				new RpcClient( holder.itemView.getContext() ).addCall( request ).execute();
			}

			return true;
		}
	}
