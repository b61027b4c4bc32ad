/*
 * Applies a completed double-tap unlike on a picture. The icon turns white, liked is cleared, and
 * the likes count drops by one locally and is animated in from above on the holder's likes counter
 * and label.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Item;
import lv.zentabex.bildes.R;

	class PictureDoubleTapLikeRemovedCallback implements CompletionCallback
	{
		final PictureGestureListener listener;
		final Item item;

		PictureDoubleTapLikeRemovedCallback( PictureGestureListener listener, Item item )
		{
			this.listener = listener;
			this.item = item;
		}

		@Override
		public void onComplete()
		{
			listener.holder.likeButton.setImageResource( R.drawable.icon_like_white );
			item.like.liked = false;
			// Mirrors the like button's remove path. A count of 0 hides the counter and its label.
			item.like.count--;
			listener.holder
					.animateCounter( listener.holder.likesCount, listener.holder.likesLabel, item.like.count, false );
		}
	}
