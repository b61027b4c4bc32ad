/*
 * Applies a successful unlike. The item can be liked again, its count is replaced by the one in
 * the server's reply, the like icon turns gray, and the holder animates the new count.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

class LikeRemovedCallback implements CompletionCallback {
    final LikeToggleClickListener parent;
    final ItemResponse item;
    final LikeDislikeRequest request;

    LikeRemovedCallback(LikeToggleClickListener parent, ItemResponse item, LikeDislikeRequest request) {
        this.parent = parent;
        this.item = item;
        this.request = request;
    }


    @Override
    public void onComplete() {
        item.canLike = true;
        item.likeCount = request.getResponse().count;
        // Set to true after an unlike as well as after a like.
        parent.holder.likeToggled = true;
        // A false lastActionPositive makes the new count slide in from above.
        parent.holder.lastActionPositive = false;
        parent.holder.postLike.setImageResource(R.drawable.icon_like_gray);
        parent.holder.animateLike(item.likeCount);
    }
}
