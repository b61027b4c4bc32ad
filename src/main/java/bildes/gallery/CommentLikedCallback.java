/*
 * Completes a like sent by the comment like button. The server's totals replace the local counts,
 * the comment becomes liked and not disliked, and a broadcast carrying the row's itemId asks the
 * list to redraw that row.
 */
package bildes.gallery;

import android.content.Intent;

import bildes.items.CommentItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.comments.LikeComment;

/**
 * Runs after a like request completes.
 */
class CommentLikedCallback implements CompletionCallback {
    final CommentLikeClickListener owner;
    final CommentItem tag;
    final LikeComment request;

    CommentLikedCallback(CommentLikeClickListener owner, CommentItem tag,
                         LikeComment request) {
        this.owner = owner;
        this.tag = tag;
        this.request = request;
    }

    @Override
    public void onComplete() {
        // Both totals are copied so that they agree with the flag changes below, which can drop an
        // earlier dislike.
        tag.comment.likes = request.getResult().likes;
        tag.comment.dislikes = request.getResult().dislikes;
        // The like request is sent only when liked was false, so this toggle yields true. A like
        // also clears disliked.
        tag.comment.liked = !tag.comment.liked;
        tag.comment.disliked = false;

        // Uses the same broadcast as the cancel path, so one receiver refreshes the row either
        // way.
        Intent intent = new Intent("lv.zentabex.bildes.comment-likes-changed");
        intent.putExtra("cid", tag.itemId);
        owner.holder.thumbUp.getContext().sendBroadcast(intent);
    }
}
