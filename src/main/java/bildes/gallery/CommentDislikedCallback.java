/*
 * Completes a dislike sent by CommentDislikeClickListener. The server's totals replace the
 * comment's counts, the flags are set to disliked only, and a broadcast tells the list which row
 * to redraw.
 */
package bildes.gallery;

import android.content.Intent;

import bildes.items.CommentItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.comments.DislikeComment;

/**
 * Runs after a dislike request completes.
 */
class CommentDislikedCallback implements CompletionCallback {
    final CommentDislikeClickListener owner;
    final CommentItem tag;
    final DislikeComment request;

    CommentDislikedCallback(CommentDislikeClickListener owner, CommentItem tag,
                            DislikeComment request) {
        this.owner = owner;
        this.tag = tag;
        this.request = request;
    }

    @Override
    public void onComplete() {
        tag.comment.likes = request.getResult().likes;
        tag.comment.dislikes = request.getResult().dislikes;
        // A dislike replaces any like, so liked is cleared.
        tag.comment.liked = false;
        // The dislike request is sent only when disliked was false, so this toggle yields true.
        tag.comment.disliked = !tag.comment.disliked;

        // Uses the same action and cid extra as the other comment rating callbacks, so one
        // receiver handles every outcome.
        Intent intent = new Intent("lv.zentabex.bildes.comment-likes-changed");
        intent.putExtra("cid", tag.itemId);
        owner.holder.thumbUp.getContext().sendBroadcast(intent);
    }
}
