package bildes.gallery;

import android.view.View;

import bildes.items.CommentItem;
import lv.zentabex.api.RpcClient;
import lv.zentabex.api.comments.CancelRateComment;
import lv.zentabex.api.comments.LikeComment;
import lv.zentabex.api.comments.fields.LikeCommentResponse;
import lv.zentabex.bildes.R;

/**
 * Toggles the like on the bound comment. A liked comment has its rating cancelled; otherwise a
 * like is sent.
 */
class CommentLikeClickListener implements View.OnClickListener {
    final CommentViewHolder adapter;

    CommentLikeClickListener(CommentViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CommentItem tag = (CommentItem) adapter.profileIcon.getTag(R.id.comments_view);
        if (tag.comment.liked) {
            CancelRateComment request = new CancelRateComment();
            request.rateType = 40;
            request.contentId = tag.comment.commentId;
            request.commentId = tag.level;
            // Both branches set the same request fields and response fields. Only the request
            // class and its callback differ.
            request.addParam(new LikeCommentResponse().applyDefaults());
            // Counts and flags change only in the callback, after the server answers; nothing is
            // updated locally before that.
            request.setCompletionCallback(new CommentLikeCallback(this, tag, request));
            (new RpcClient(adapter.itemView.getContext())).addCall(request).execute();
        } else {
            LikeComment req1 = new LikeComment();
            req1.rateType = 40;
            req1.contentId = tag.comment.commentId;
            req1.commentId = tag.level;
            req1.addParam(new LikeCommentResponse().applyDefaults());
            req1.setCompletionCallback(new CommentRecommendCallback(this, tag, req1));
            (new RpcClient(adapter.itemView.getContext())).addCall(req1).execute();
        }
    }
}
