/*
 * Binds one comment row: its text with an attached image or GIF link appended, the author's
 * circular avatar and title, like and dislike counts with state-dependent icons, and a left indent
 * for replies. The row id is the comment's commentId.
 */
package bildes.items;

import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.CommentViewHolder;

import zentabex.utils.CircleCropTransformation;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

/**
 * Comment row. contentId and contentType name the thread the comment is in; binding does not
 * use them.
 */
public class CommentItem extends BaseItem {

    public lv.zentabex.comments.CommentItem comment;
    public boolean showActions = false;
    public int contentId;
    public int contentType;

    public CommentItem(lv.zentabex.comments.CommentItem comment, boolean showActions, int contentId, int contentType) {
        super(comment.commentId, R.layout.list_comment_item);

        this.comment = comment;
        this.showActions = showActions;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindComment((CommentViewHolder) viewHolder);
    }

    public void bindComment(CommentViewHolder item) {
        // The options view gets the whole item as its tag, and the avatar gets it too under
        // R.id.comments_view.
        item.options.setTag(this);

        // An image URL wins over a GIF: when both exist, only the image URL is appended after a
        // space; with neither, bodyText is shown alone.
        if (comment.image != null && comment.image.uberUrl != null) {
            item.commentText.setText(comment.bodyText + " " + comment.image.uberUrl);
        } else if (comment.gif != null && comment.gif.video != null) {
            item.commentText.setText(comment.bodyText + " " + comment.gif.video);
        } else {
            item.commentText.setText(comment.bodyText);
        }

        item.profileIcon.setTag(R.id.comments_view, this);
        item.profileTitle.setText(comment.user.title);
        Glide
                .with(item.profileIcon.getContext())
                .load(comment.user.image.small)
                .transform(new BitmapTransformation[]{
                        new CircleCropTransformation(item.profileIcon.getContext())})
                .into(item.profileIcon);

        // Unrateable comments hide both thumbs, and the separator's top margin changes from 0 to
        // MainActivity.dpToPx(16). The margin is set on both paths, so a reused holder is always
        // reset.
        item.thumbDown.setVisibility(comment.rateable ? View.VISIBLE : View.GONE);
        item.thumbUp.setVisibility(comment.rateable ? View.VISIBLE : View.GONE);
        ((RelativeLayout.LayoutParams) item.commentSeparator.getLayoutParams()).topMargin = comment.rateable ? 0 : MainActivity.dpToPx(16, item.profileIcon.getResources().getDisplayMetrics());
        item.thumbDown.setText(String.valueOf(comment.dislikes));
        item.thumbUp.setText(String.valueOf(comment.likes));
        // An orange icon marks a disliked or liked comment; otherwise the light icon is used.
        item.thumbDown.setCompoundDrawablesWithIntrinsicBounds(comment.disliked ? R.drawable.icon_thumb_down_orange : R.drawable.icon_thumb_down_light, 0, 0, 0);
        item.thumbUp.setCompoundDrawablesWithIntrinsicBounds(comment.liked ? R.drawable.icon_thumb_up_orange : R.drawable.icon_thumb_up_light, 0, 0, 0);

        // The top separator follows showActions, fixed at construction. A nonzero parentId then
        // indents the avatar by dpToPx(35), and parentId 0 sets the left margin back to 0.
        item.commentSeparatorTop.setVisibility(showActions ? View.VISIBLE : View.GONE);

        ((RelativeLayout.LayoutParams) item.profileIcon.getLayoutParams()).leftMargin = comment.parentId != 0 ? MainActivity.dpToPx(35, item.itemView.getResources().getDisplayMetrics()) : 0;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public CommentViewHolder makeHolder(View view) {
        return new CommentViewHolder(view);
    }
}
