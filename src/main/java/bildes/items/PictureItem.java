/*
 * Binds one full-width picture: like and comment counters and buttons, the large image scaled to
 * screen width, shared-element transition names for the first three indexes, and a description cut
 * to 200 characters when it is longer than 300. Each bind also passes the picture id to
 * trackPicture.
 */
package bildes.items;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.PictureHolder;

import com.bumptech.glide.Glide;

import lv.zentabex.gallery2.Item;
import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public class PictureItem extends BaseItem {

    public Item picture;
    /**
     * imageIndex picks the transition names set in bindPicture.
     */
    public int imageIndex = 0;

    public PictureItem(Item picture, int imageIndex) {
        super(picture.id, R.layout.list_picture_item);

        this.imageIndex = imageIndex;
        this.picture = picture;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindPicture((PictureHolder) viewHolder);
    }

    public void bindPicture(PictureHolder item) {

        item.likesCount.setText(String.valueOf(picture.like.count));
        item.commentsCount.setText(String.valueOf(picture.comments));

        // Counts and labels hide at 0, and the comments label uses the singular string for exactly
        // 1.
        item.likesCount.setVisibility(picture.like.count > 0 ? View.VISIBLE : View.GONE);
        item.likesLabel.setVisibility(picture.like.count > 0 ? View.VISIBLE : View.GONE);
        item.commentsCount.setVisibility(picture.comments > 0 ? View.VISIBLE : View.GONE);
        item.commentsLabel.setVisibility(picture.comments > 0 ? View.VISIBLE : View.GONE);
        item.commentsLabel.setText(picture.comments == 1 ? R.string.post_comment : R.string.post_comments);
        item.likeButton.setVisibility(picture.like.canLike ? View.VISIBLE : View.GONE);
        // The button shows only when canLike is set; its icon is red for a liked picture and white
        // otherwise.
        item.likeButton.setImageResource(picture.like.liked ? R.drawable.icon_like_red : R.drawable.icon_like_white);
        item.likeButton.setTag(picture);

        Glide
                .with(item.itemView.getContext())
                .load(picture.image.large)
                .into(item.image);

        item.image.setTag(R.id.gallery1, this);
        // The height keeps the aspect ratio at screen width: a 1080 px screen and a 1600x1200
        // picture give 1200 * 0.675 = 810.
        item.image.getLayoutParams().height = (int) (picture.image.height * ((float) item.getScreenWidth() / picture.image.width));

        item.commentButton.setTag(picture);

        // setTransitionName needs API 21, so older devices skip this block. Index 0 names both the
        // image and the description, 1 and 2 name only the image, and any other index clears both,
        // so a reused view keeps no stale name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (imageIndex) {
                case 0:
                    item.image.setTransitionName("firstImage");
                    item.pictureDescription.setTransitionName("firstPictureDescription");
                    break;
                case 1:
                    item.image.setTransitionName("secondImage");
                    item.pictureDescription.setTransitionName(null);
                    break;
                case 2:
                    item.image.setTransitionName("thirdImage");
                    item.pictureDescription.setTransitionName(null);
                    break;
                default:
                    item.image.setTransitionName(null);
                    item.pictureDescription.setTransitionName(null);
                    break;
            }
        }

        if (picture.descriptionPlain.length() > 0) {
            // Over 300 characters, the first 200 are encoded and followed by "..." and a read-more
            // link to "#", and the full text goes into the tag. Up to 300, the text is shown whole
            // and the tag is null, so the tag is non-null only for cut text.
            if (picture.descriptionPlain.length() > 300) {
                item.pictureDescription.setText(Html.fromHtml(TextUtils.htmlEncode(picture.descriptionPlain.substring(0, 200)) + "... <a href=\"#\">" + item.pictureDescription.getContext().getString(R.string.read_more) + "</a>"));
                item.pictureDescription.setTag(picture.descriptionPlain);
            } else {
                item.pictureDescription.setText(picture.descriptionPlain);
                item.pictureDescription.setTag(null);
            }

            item.pictureDescription.setVisibility(View.VISIBLE);
        } else {
            item.pictureDescription.setVisibility(View.GONE);
        }

        MainActivity.trackPicture(picture.id);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public PictureHolder makeHolder(View view) {
        return new PictureHolder(view);
    }
}
