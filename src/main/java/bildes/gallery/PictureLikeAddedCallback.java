/*
 * Completes the like button's LikeRequest for one picture Item, turning the icon red, setting
 * liked and updating the holder's likes counter. It holds no request, so no server totals are read
 * and the count comes only from local bookkeeping.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Item;
import lv.zentabex.bildes.R;

	class PictureLikeAddedCallback implements CompletionCallback
	{
		final PictureLikeToggleClickListener listener;
		final Item item;

		PictureLikeAddedCallback( PictureLikeToggleClickListener listener, Item item )
		{
			this.listener = listener;
			this.item = item;
		}

		@Override
		public void onComplete()
		{
			listener.holder.likeButton.setImageResource( R.drawable.icon_like_red );
			item.like.liked = true;
			// Increments the count locally instead of reading it from a response. It then animates
			// the count in from below.
			item.like.count++;
			listener.holder
					.animateCounter( listener.holder.likesCount, listener.holder.likesLabel, item.like.count, true );
		}
	}
