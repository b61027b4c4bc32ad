/*
 * Completes the cancel that the like button sends for a comment that is already liked. It updates
 * the shared CommentItem's comment from the server result and broadcasts its itemId. The flags and
 * the broadcast match the dislike-side cancel, so a cancel from either button leaves the row
 * unrated.
 */
package bildes.gallery;

import android.content.Intent;

import bildes.items.CommentItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.comments.CancelRateComment;

/**
 * Runs after the like button's cancel request completes.
 */
class CommentLikeCancelledCallback implements CompletionCallback {
    /**
     * The owner is kept only to reach its holder's views for a Context.
     */
    final CommentLikeClickListener owner;
    final CommentItem tag;
    final CancelRateComment request;

    CommentLikeCancelledCallback(CommentLikeClickListener owner, CommentItem tag,
                                 CancelRateComment request) {
        this.owner = owner;
        this.tag = tag;
        this.request = request;
    }

    @Override
    public void onComplete() {
        // Counts are taken from the server result instead of being adjusted locally.
        tag.comment.likes = request.getResult().likes;
        tag.comment.dislikes = request.getResult().dislikes;
        // A cancel clears both flags, whatever the previous state.
        tag.comment.liked = false;
        tag.comment.disliked = false;

        // Receivers match this action and find the row by its itemId under "cid".
        Intent intent = new Intent("lv.zentabex.bildes.comment-likes-changed");
        intent.putExtra("cid", tag.itemId);
        owner.holder.thumbUp.getContext().sendBroadcast(intent);
    }
}
