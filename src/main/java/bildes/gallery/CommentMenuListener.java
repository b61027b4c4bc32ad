/*
 * Handles item clicks in a comment's options popup menu. Reply broadcasts an add-reply intent with
 * the content type, the content id and the comment id. Delete sends a silent DeleteComment
 * request, and CommentDeleteCallback handles its completion.
 */
package bildes.gallery;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import bildes.items.CommentItem;
import lv.zentabex.api.comments.DeleteComment;
import lv.zentabex.bildes.R;

class CommentMenuListener implements PopupMenu.OnMenuItemClickListener {
    final CommentViewHolder holder;

    CommentMenuListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Here the comment item is the plain tag of the options view, not the keyed tag on the
        // profile icon that the like and profile listeners read.
        CommentItem tag = (CommentItem) holder.options.getTag();
        switch (item.getItemId()) {
            case R.id.action_reply:
                Intent intent = new Intent("lv.zentabex.bildes.add-reply");
                intent.putExtra("type", tag.contentType);
                intent.putExtra("id", tag.contentId);
                intent.putExtra("cid", tag.comment.commentId);
                holder.options.getContext().sendBroadcast(intent);
                break;
            case R.id.action_delete:
                DeleteComment request = new DeleteComment();
                // The delete type is the content type of the item, so the request names the same
                // kind of content the comment belongs to.
                request.deleteType = tag.contentType;
                request.contentId = tag.contentId;
                request.commentId = tag.comment.commentId;
                request.executeSilently(new CommentDeleteCallback(this, tag));
                break;
        }
        // Both handled items fall through to false, so the click is reported as not consumed.
        // Unknown item ids do the same.
        return false;
    }
}
