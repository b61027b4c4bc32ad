/*
 * Runs when a comment delete request finishes and broadcasts the removed comment's item id, so any
 * receiver registered for this action can drop that comment.
 */
package bildes.gallery;

import android.content.Intent;

import bildes.items.CommentItem;
import lv.zentabex.api.CompletionCallback;

class CommentDeleteCallback implements CompletionCallback {
    final CommentMenuListener owner;
    final CommentItem tag;

    CommentDeleteCallback(CommentMenuListener owner, CommentItem tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent("lv.zentabex.bildes.comment-remvoed");
        intent.putExtra("id", tag.itemId);
        // The context is taken from the options view of the holder owned by the menu listener that
        // created this callback.
        owner.holder.options.getContext().sendBroadcast(intent);
    }
}
