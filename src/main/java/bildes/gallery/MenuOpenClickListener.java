/*
 * Shows the comment options menu, with the delete entry visible only when the bound comment is
 * deletable.
 */
package bildes.gallery;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import bildes.items.CommentItem;
import lv.zentabex.bildes.R;

class MenuOpenClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final PopupMenu menu;

    MenuOpenClickListener(CommentViewHolder holder, PopupMenu menu) {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        CommentItem tag = (CommentItem) holder.options.getTag();
        MenuItem entry = menu.getMenu().findItem(R.id.action_delete);
        // Visibility is set on every click, both ways, so an entry shown for a deletable comment
        // does not stay visible for the next comment.
        entry.setVisible(tag.comment.deletable);
        menu.show();
    }
}
