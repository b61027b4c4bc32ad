package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

	class LikeRemoveCallback implements CompletionCallback
	{
		final GestureListener fragment;
		final ItemResponse picture;
		final LikeDislikeRequest request;

		LikeRemoveCallback( GestureListener fragment, ItemResponse picture, LikeDislikeRequest request )
		{
			this.fragment = fragment;
			this.picture = picture;
			this.request = request;
		}

		@Override
		public void onComplete()
		{
			// Runs once the dislike request completes. The count comes from the response, and
			// liking becomes possible again.
			picture.likeCount = request.getResponse().count;
			picture.canLike = true;
			// Marks the like as changed and unliked on the holder, and shows the gray icon.
			fragment.holder.likeToggled = true;
			fragment.holder.lastActionPositive = false;
			fragment.holder.postLike.setImageResource( R.drawable.icon_like_gray );
			fragment.holder.animateLike( picture.likeCount );
		}
	}
