/*
 * Finishes the cancel request that CommentDislikeClickListener sends when a comment that is
 * already disliked gets a second dislike tap. It copies the server's like and dislike totals into
 * the row's comment, clears both rating flags and broadcasts the change with the row's itemId. It
 * keeps the request so that onComplete can read the result, and it keeps the owner to reach the
 * holder's views.
 */
package bildes.gallery;

import android.content.Intent;

import bildes.items.CommentItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.comments.CancelRateComment;

/**
 * Runs after the dislike button's cancel request completes.
 */
class CommentDislikeCancelledCallback implements CompletionCallback {
    final CommentDislikeClickListener owner;
    final CommentItem tag;
    final CancelRateComment request;

    CommentDislikeCancelledCallback(CommentDislikeClickListener owner, CommentItem tag,
                                    CancelRateComment request) {
        this.owner = owner;
        this.tag = tag;
        this.request = request;
    }

    @Override
    public void onComplete() {
        tag.comment.likes = request.getResult().likes;
        tag.comment.dislikes = request.getResult().dislikes;
        // Clearing both flags leaves the comment showing no rating. The counts come from the
        // server totals.
        tag.comment.liked = false;
        tag.comment.disliked = false;

        // The broadcast carries the row's itemId so the list can redraw that row's counters.
        Intent intent = new Intent("lv.zentabex.bildes.comment-likes-changed");
        intent.putExtra("cid", tag.itemId);
        // The holder's thumbUp view supplies the Context that sends the broadcast.
        owner.holder.thumbUp.getContext().sendBroadcast(intent);
    }
}
