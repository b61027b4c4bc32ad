package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

	class LikeAddCallback implements CompletionCallback
	{
		final GestureListener fragment;
		final ItemResponse picture;
		final LikeRequest request;

		LikeAddCallback( GestureListener fragment, ItemResponse picture, LikeRequest request )
		{
			this.fragment = fragment;
			this.picture = picture;
			this.request = request;
		}

		@Override
		public void onComplete()
		{
			// Runs once the like request completes. The count is copied from the request's
			// response rather than incremented locally.
			picture.canLike = false;
			picture.likeCount = request.getResponse().count;
			// Flags the holder so the like change and the new state are known beyond this
			// callback.
			fragment.holder.likeToggled = true;
			fragment.holder.lastActionPositive = true;
			fragment.holder.postLike.setImageResource( R.drawable.icon_like_red );
			fragment.holder.animateLike( picture.likeCount );
		}
	}
