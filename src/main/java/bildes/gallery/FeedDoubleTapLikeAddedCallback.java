/*
 * Applies a completed double-tap like to a feed post. The ItemResponse is marked as not likeable
 * and its count is set from the response. The GestureListener's holder then gets its flags
 * updated, the red icon and the count animation.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

	class FeedDoubleTapLikeAddedCallback implements CompletionCallback
	{
		final GestureListener parent;
		final ItemResponse item;
		final LikeRequest request;

		FeedDoubleTapLikeAddedCallback( GestureListener parent, ItemResponse item, LikeRequest request )
		{
			this.parent = parent;
			this.item = item;
			this.request = request;
		}

		@Override
		public void onComplete()
		{
			// Runs once the like request completes. The count is copied from the request's
			// response rather than incremented locally.
			item.canLike = false;
			item.likeCount = request.getResponse().count;
			// Flags the holder so the like change and the new state are known beyond this
			// callback.
			parent.holder.likeToggled = true;
			parent.holder.lastActionPositive = true;
			parent.holder.postLike.setImageResource( R.drawable.icon_like_red );
			// The animation uses the count just stored on the item.
			parent.holder.animateLike( item.likeCount );
		}
	}
