/*
 * Completes the like button's LikeDislikeRequest, which is the unlike path. The icon turns white,
 * liked is cleared and the count drops by one, animated in from above through animateCounter with
 * fromBottom false.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Item;
import lv.zentabex.bildes.R;

	class PictureLikeRemovedCallback implements CompletionCallback
	{
		final PictureLikeToggleClickListener listener;
		final Item item;

		PictureLikeRemovedCallback( PictureLikeToggleClickListener listener, Item item )
		{
			this.listener = listener;
			this.item = item;
		}

		@Override
		public void onComplete()
		{
			listener.holder.likeButton.setImageResource( R.drawable.icon_like_white );
			item.like.liked = false;
			// Decrements locally. Reaching 0 hides both the count and its label.
			item.like.count--;
			listener.holder
					.animateCounter( listener.holder.likesCount, listener.holder.likesLabel, item.like.count, false );
		}
	}
