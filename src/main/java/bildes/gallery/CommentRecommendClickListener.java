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
class CommentRecommendClickListener implements View.OnClickListener {
    final CommentViewHolder adapter;

    CommentRecommendClickListener(CommentViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CommentItem tag = (CommentItem) adapter.profileIcon.getTag(R.id.comments_view);
        if (tag.comment.disliked) {
            CancelRateComment request = new CancelRateComment();
            request.rateType = 40;
            request.contentId = tag.comment.commentId;
            request.commentId = tag.level;
            request.addParam(new LikeCommentResponse().applyDefaults());
            // This cancel has its own callback, but it ends in the same state as the like-side
            // cancel: both flags cleared.
            request.setCompletionCallback(new CommentLikeCallbackB(this, tag, request));
            (new RpcClient(adapter.itemView.getContext())).addCall(request).execute();
        } else {
            DislikeComment req1 = new DislikeComment();
            req1.rateType = 40;
            req1.contentId = tag.comment.commentId;
            req1.commentId = tag.level;

            // Uses the same response fields as the like requests, so every callback can read
            // likes and dislikes.
            req1.addParam(new LikeCommentResponse().applyDefaults());
            req1.setCompletionCallback(new CommentRecommendCallbackB(this, tag, req1));
            (new RpcClient(adapter.itemView.getContext())).addCall(req1).execute();
        }
    }
}
