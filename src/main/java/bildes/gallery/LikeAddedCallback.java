/*
 * Applies a successful like to the bound item and the holder. The item can no longer be liked, the
 * like icon turns red, and the count from the server's reply is animated in.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

class LikeAddedCallback implements CompletionCallback {
    final LikeToggleClickListener parent;
    final ItemResponse item;
    final LikeRequest request;

    LikeAddedCallback(LikeToggleClickListener parent, ItemResponse item, LikeRequest request) {
        this.parent = parent;
        this.item = item;
        this.request = request;
    }


    @Override
    public void onComplete() {
        item.canLike = false;

        parent.holder.postLike.setImageResource(R.drawable.icon_like_red);

        // The count is taken from the response, not incremented locally.
        item.likeCount =  request.getResponse().count;
        parent.holder.likeToggled = true;
        // Flags are set before animateLike. lastActionPositive makes the new count slide in from below.
        parent.holder.lastActionPositive = true;
        parent.holder.animateLike(item.likeCount);
    }
}
