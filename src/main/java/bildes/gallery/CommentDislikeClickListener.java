/*
 * Sends the RPC for a tap on a comment's dislike button. The CommentItem comes from the holder's
 * profileIcon tag, and its disliked flag chooses between a CancelRateComment and a DislikeComment
 * request. Each request gets a callback that updates the comment and broadcasts once the server
 * replies. Nothing changes locally before that reply, so the flag always reflects the last
 * completed request.
 */
package bildes.gallery;

import android.view.View;

import bildes.items.CommentItem;
import lv.zentabex.api.RpcClient;
import lv.zentabex.api.comments.CancelRateComment;
import lv.zentabex.api.comments.DislikeComment;
import lv.zentabex.api.comments.fields.LikeCommentResponse;
import lv.zentabex.bildes.R;

/**
 * Toggles the dislike. A disliked comment has its rating cancelled; otherwise a dislike is sent.
 */
class CommentDislikeClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentDislikeClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Binding must store the row's CommentItem on profileIcon under the comments_view key.
        CommentItem tag = (CommentItem) holder.profileIcon.getTag(R.id.comments_view);
        if (tag.comment.disliked) {
            // Each tap builds a new request and client. A second tap before the reply reads the
            // same unchanged flag and sends the same request again.
            CancelRateComment request = new CancelRateComment();
            request.rateType = 40;
            request.commentId = tag.comment.commentId;
            request.contentId = tag.contentId;
            request.addParam(new LikeCommentResponse().applyDefaults());
            // This cancel has its own callback, but it ends in the same state as the like-side
            // cancel: both flags cleared.
            request.setCompletionCallback(new CommentDislikeCancelledCallback(this, tag, request));
            (new RpcClient(holder.itemView.getContext())).addCall(request).execute();
        } else {
            DislikeComment dislikeRequest = new DislikeComment();
            dislikeRequest.rateType = 40;
            dislikeRequest.commentId = tag.comment.commentId;
            dislikeRequest.contentId = tag.contentId;

            // Uses the same response fields as the like requests, so every callback can read
            // likes and dislikes.
            dislikeRequest.addParam(new LikeCommentResponse().applyDefaults());
            dislikeRequest.setCompletionCallback(new CommentDislikedCallback(this, tag, dislikeRequest));
            (new RpcClient(holder.itemView.getContext())).addCall(dislikeRequest).execute();
        }
    }
}
