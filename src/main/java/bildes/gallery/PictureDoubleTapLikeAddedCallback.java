/*
 * Applies a completed double-tap like on a picture to the shared Item and to the holder of the
 * PictureGestureListener. The icon turns red, liked is set, and the likes count rises by one and
 * is animated in from below on the likes counter and label.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Item;
import lv.zentabex.bildes.R;

	class PictureDoubleTapLikeAddedCallback implements CompletionCallback
	{
		final PictureGestureListener listener;
		final Item item;

		PictureDoubleTapLikeAddedCallback( PictureGestureListener listener, Item item )
		{
			this.listener = listener;
			this.item = item;
		}

		@Override
		public void onComplete()
		{
			listener.holder.likeButton.setImageResource( R.drawable.icon_like_red );
			item.like.liked = true;
			// Mirrors the like button's add path. The count is incremented locally and animated in
			// from below.
			item.like.count++;
			listener.holder
					.animateCounter( listener.holder.likesCount, listener.holder.likesLabel, item.like.count, true );
		}
	}
