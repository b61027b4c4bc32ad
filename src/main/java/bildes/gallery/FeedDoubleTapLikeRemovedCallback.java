/*
 * Reverses a feed post's like once the double-tap LikeDislikeRequest completes, as the counterpart
 * of FeedDoubleTapLikeAddedCallback. The item becomes likeable again with the server's count, and
 * the holder's flags, gray icon and count animation are updated.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

	class FeedDoubleTapLikeRemovedCallback implements CompletionCallback
	{
		final GestureListener parent;
		final ItemResponse item;
		final LikeDislikeRequest request;

		FeedDoubleTapLikeRemovedCallback( GestureListener parent, ItemResponse item, LikeDislikeRequest request )
		{
			this.parent = parent;
			this.item = item;
			this.request = request;
		}

		@Override
		public void onComplete()
		{
			// Runs once the dislike request completes. The count comes from the response, and
			// liking becomes possible again.
			item.likeCount = request.getResponse().count;
			item.canLike = true;
			// Marks the like as changed and unliked on the holder, and shows the gray icon.
			parent.holder.likeToggled = true;
			parent.holder.lastActionPositive = false;
			parent.holder.postLike.setImageResource( R.drawable.icon_like_gray );
			// The animation runs to the count just copied from the response.
			parent.holder.animateLike( item.likeCount );
		}
	}
