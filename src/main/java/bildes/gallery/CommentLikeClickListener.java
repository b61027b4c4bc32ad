/*
 * Toggles the current user's like on a comment. A click reads the comment bound to the holder and
 * sends either a cancel-rating request or a like request, depending on the comment's liked flag.
 * Each request runs through a new RpcClient and gets its own completion callback.
 */
package bildes.gallery;

import android.view.View;

import bildes.items.CommentItem;
import lv.zentabex.api.RpcClient;
import lv.zentabex.api.comments.CancelRateComment;
import lv.zentabex.api.comments.LikeComment;
import lv.zentabex.api.comments.fields.LikeCommentResponse;
import lv.zentabex.bildes.R;

class CommentLikeClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentLikeClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The CommentItem is stored on the profile icon under the comments_view key. If that tag
        // is null, reading tag.comment throws a NullPointerException.
        CommentItem tag = (CommentItem) holder.profileIcon.getTag(R.id.comments_view);
        // Both branches fill the same fields with rateType 40. Only the request class and the
        // callback type differ.
        if (tag.comment.liked) {
            CancelRateComment request = new CancelRateComment();
            request.rateType = 40;
            request.commentId = tag.comment.commentId;
            request.contentId = tag.contentId;
            request.addParam(new LikeCommentResponse().applyDefaults());
            // The callback gets this listener, the tag and the request itself.
            request.setCompletionCallback(new CommentLikeCancelledCallback(this, tag, request));
            (new RpcClient(holder.itemView.getContext())).addCall(request).execute();
        } else {
            LikeComment likeRequest = new LikeComment();
            likeRequest.rateType = 40;
            likeRequest.commentId = tag.comment.commentId;
            likeRequest.contentId = tag.contentId;
            likeRequest.addParam(new LikeCommentResponse().applyDefaults());
            likeRequest.setCompletionCallback(new CommentLikedCallback(this, tag, likeRequest));
            (new RpcClient(holder.itemView.getContext())).addCall(likeRequest).execute();
        }
    }
}
