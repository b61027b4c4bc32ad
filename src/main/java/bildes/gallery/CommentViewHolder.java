/*
 * Finds the views of one comment row and attaches its handlers once, when the holder is created.
 * The profile icon, thumb-up and thumb-down each get a listener that keeps this holder. The
 * options icon opens a popup menu whose item clicks go to a CommentMenuListener.
 */
package bildes.gallery;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lv.zentabex.bildes.R;

public class CommentViewHolder extends BaseViewHolder {
    public RelativeLayout wrapper;

    public ImageView profileIcon;
    public TextView profileTitle;
    public TextView commentText;
    public TextView thumbUp;
    public TextView thumbDown;
    public ImageView options;


    public View commentSeparator;
    public View commentSeparatorTop;


    public CommentViewHolder(View itemView) {
        super(itemView);

        wrapper = (RelativeLayout) itemView.findViewById(R.id.wrapper);


        // findView and itemView.findViewById do the same lookup; both search only this row's view
        // tree.
        commentSeparator = findView(R.id.comment_sep);
        commentSeparatorTop = itemView.findViewById(R.id.comment_sep_top);

        profileIcon = (ImageView) itemView.findViewById(R.id.comment_profile_icon);
        profileIcon.setOnClickListener(new UserProfileClickListener(this));
        profileTitle = (TextView) itemView.findViewById(R.id.comment_profile_title);
        commentText = (TextView) itemView.findViewById(R.id.comment_text);

        new NoopClickListener(this);


        thumbUp = (TextView) itemView.findViewById(R.id.comment_thumb_up);
        thumbUp.setOnClickListener(new CommentLikeClickListener(this));

        thumbDown = (TextView) itemView.findViewById(R.id.comment_thumb_down);
        thumbDown.setOnClickListener(new CommentDislikeClickListener(this));

        options = (ImageView) itemView.findViewById(R.id.comment_options);

        // The popup is built and inflated once per holder, so every rebind of a recycled row
        // reuses this same menu instance.
        PopupMenu commentMenu = new PopupMenu(options.getContext(), options);
        commentMenu.inflate(R.menu.menu_comment_options);

        commentMenu.setOnMenuItemClickListener(new CommentMenuListener(this));

        // Opening the menu is left to MenuOpenClickListener, which gets the prepared menu along
        // with this holder.
        options.setOnClickListener(new MenuOpenClickListener(this, commentMenu));

    }
}
