/*
 * Binds one Album into a PostViewHolder feed card: author header, counters, action buttons, place,
 * suggestion line, and a media section picked by the event type of the album's sayItem. Type 89 is
 * handled as a single picture (SayPicEvent) and type 1 as a gallery (GalleryEvent) showing up to
 * three mosaic images. Both branches scale the main image's height to the screen width and keep it
 * in offset, which then positions the progress indicator. Most views get an explicit visibility
 * for both outcomes of each condition.
 */
package bildes.items;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.PostViewHolder;

import com.bumptech.glide.Glide;

import zentabex.utils.CircleCropTransformation;
import zentabex.utils.RelativeDateFormatter;
import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;
import lv.zentabex.gallery2.Album;
import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;

/**
 * List item for displaying Album
 */
public class PopularGalleryItem extends BaseItem {
    /**
     * The album shown by this item; its albumId is also the item id passed to BaseItem.
     */
    public Album post;

    public PopularGalleryItem(Album gallery) {
        super(gallery.albumId, R.layout.list_popular_gallery_feed_item);
        this.post = gallery;
    }

    /**
     * bind casts the holder to PostViewHolder, so it must receive a holder created by newHolder.
     */
    @Override
    public void bind(BaseViewHolder holder) {
        bindGalleryHolder((PostViewHolder) holder);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    public void bindGalleryHolder(PostViewHolder holder) {
        // The album is stored on the main image under R.id.gallery1, so code handling that view
        // can read it back.
        holder.image.setTag(R.id.gallery1, post);
        // The indicator is hidden here; only its vertical position is set, at the end of the
        // method.
        holder.progressIndicator.setVisibility(View.GONE);
        holder.createdText.setText(RelativeDateFormatter.formatRelativeTime(post.created, true, holder.itemView.getContext(), 3));
        holder.userTitle.setText(post.user.title);
        Glide.with(holder.image.getContext())
                .load(post.user.image.small)
                .transform(new CircleCropTransformation(holder.image.getContext()))
                .into(holder.userImage);

        // Stores the author's id on the avatar and title views.
        holder.userImage.setTag(R.id.user_title, post.user.id);
        holder.userTitle.setTag(R.id.user_title, post.user.id);

        // The with-users count is shown only when at least one user is tagged; an empty list hides
        // the view.
        if (post.sayItem.withUsers.size() == 0) {
            holder.peopleText.setVisibility(View.GONE);
        } else {
            holder.peopleText.setVisibility(View.VISIBLE);
            holder.peopleText.setText(String.valueOf(post.sayItem.withUsers.size()));
        }

        holder.commentsText.setText(String.valueOf(post.sayItem.comCount));
        // The comment count is shown only when commenting is allowed and the count is positive,
        // and the label copies that visibility. Example: canComment true with comCount 0 hides
        // both.
        holder.commentsText.setVisibility(post.sayItem.canComment && post.sayItem.comCount > 0 ? View.VISIBLE : View.GONE);
        holder.commentsLabel.setVisibility(holder.commentsText.getVisibility());
        // The singular string is used only for exactly one comment; zero and two or more use the
        // plural.
        holder.commentsLabel.setText(post.sayItem.comCount == 1 ? R.string.post_comment : R.string.post_comments);

        holder.recommendsText.setText(String.valueOf(post.sayItem.recCount));
        holder.recommendsText.setVisibility(post.sayItem.canRecommend && post.sayItem.recCount > 0 ? View.VISIBLE : View.GONE);
        holder.recommendsLabel.setVisibility(holder.recommendsText.getVisibility());

        holder.likesText.setText(String.valueOf(post.sayItem.likeCount));
        // Likes are shown when liking is not hidden and the count is nonzero.
        holder.likesText.setVisibility(!post.sayItem.hideLike && post.sayItem.likeCount != 0 ? View.VISIBLE : View.GONE);
        holder.likesLabel.setVisibility(holder.likesText.getVisibility());

        // The counter row collapses only when all three counters are GONE; any visible counter
        // keeps it shown.
        if (holder.commentsText.getVisibility() == View.GONE
                && holder.recommendsText.getVisibility() == View.GONE
                && holder.likesText.getVisibility() == View.GONE) {
            holder.fakeCounters.setVisibility(View.GONE);
        } else {
            holder.fakeCounters.setVisibility(View.VISIBLE);
        }

        holder.recommendButton.setVisibility(post.sayItem.canRecommend ? View.VISIBLE : View.GONE);
        holder.recommendButton.setImageResource(post.sayItem.recommended ? R.drawable.icon_ieteikt_orange : R.drawable.icon_ieteikt_gray);
        holder.likeButton.setVisibility(post.sayItem.hideLike ? View.GONE : View.VISIBLE);
        // The heart is gray while canLike is true and red once it is false.
        holder.likeButton.setImageResource(post.sayItem.canLike ? R.drawable.icon_like_gray : R.drawable.icon_like_red);
        holder.commentButton.setVisibility(post.sayItem.canComment ? View.VISIBLE : View.GONE);

        // Each link of the chain is checked, so missing content, place or name hides both the
        // place text and its icon.
        if (post.sayItem.content != null && post.sayItem.content.place != null && post.sayItem.content.place.name != null) {
            holder.placeText.setText(post.sayItem.content.place.name);
            holder.placeText.setVisibility(View.VISIBLE);
            holder.placeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.placeText.setVisibility(View.GONE);
            holder.placeIcon.setVisibility(View.GONE);
        }

        if (post.sayItem.suggestions != null && post.sayItem.suggestions.size() > 0) {
            holder.suggestionsSeparator.setVisibility(View.VISIBLE);
            holder.suggestionsText.setVisibility(View.VISIBLE);
            // Only the last entry of the suggestions list is named, followed by the localized
            // "suggests" string.
            holder.suggestionsText.setText(post.sayItem.suggestions.get(post.sayItem.suggestions.size() - 1).user.title + " " + holder.suggestionsText.getContext().getString(R.string.suggests));
        } else {
            holder.suggestionsSeparator.setVisibility(View.GONE);
            holder.suggestionsText.setVisibility(View.GONE);
        }

        // Pixel height given to the main image by the event branch; it stays 0 for unknown types
        // and for a gallery with no mosaic items.
        int offset = 0;
        switch (post.sayItem.event.type) {
            case 89:
                SayPicEvent event = (SayPicEvent) post.sayItem.event;
                MainActivity.trackPicture(event.item.id);
                // Keeps the aspect ratio at screen width: an 800x600 image on a 1080-pixel screen
                // gives 600 * (1080 / 800) = 600 * 1.35 = 810. The float cast keeps the ratio from
                // being truncated to an integer.
                offset = (int) (event.item.image.height * ((float) holder.getScreenWidth() / event.item.image.width));
                holder.image.getLayoutParams().height = offset;
                Glide.with(holder.image.getContext())
                        .load(event.item.image.large)
                        .into(holder.image);
                // A single picture hides the second and third tiles and all shadows; the title
                // shows the author's name and the picture count is fixed at 1.
                holder.image2.setVisibility(View.GONE);
                holder.image3.setVisibility(View.GONE);
                holder.galleryTitle.setText(post.user.title);
                holder.galleryTitle.setVisibility(View.VISIBLE);
                holder.galleryDescription.setText(event.item.descriptionPlain);
                holder.galleryDescription.setTag(event.item.descriptionPlain);
                holder.galleryDescription.setVisibility(event.item.descriptionPlain.length() > 0 ? View.VISIBLE : View.GONE);
                holder.picturesText.setText(String.valueOf(1));

                holder.image2Shadow.setVisibility(View.GONE);
                holder.image3Shadow.setVisibility(View.GONE);
                holder.imageShadow.setVisibility(View.GONE);

                // galleryTitle was made visible just above, so this branch always shows fakeView.
                if (holder.galleryDescription.getVisibility() == View.VISIBLE || holder.galleryTitle.getVisibility() == View.VISIBLE) {
                    holder.fakeView.setVisibility(View.VISIBLE);
                } else {
                    holder.fakeView.setVisibility(View.GONE);
                }

                break;

            case 1:
                GalleryEvent gallery = (GalleryEvent) post.sayItem.event;
                int numImages = gallery.mosaicItems.size();
                // With no mosaic items, no image view or shadow is touched in this branch and
                // offset stays 0.
                if (gallery.mosaicItems.size() > 0) {
                    Glide.with(holder.image.getContext())
                            .load(gallery.mosaicItems.get(0).image.large)
                            .into(holder.image);
                    MainActivity.trackPicture(gallery.mosaicItems.get(0).id);
                    // The same scaling in a different order: 1080 / 800 * 600 = 810.
                    int width = (int) ((float) holder.getScreenWidth() / gallery.mosaicItems.get(0).image.width * gallery.mosaicItems.get(0).image.height);
                    offset = width;
                    holder.image.getLayoutParams().height = width;
                    // Only the first three mosaic items are shown. Items 2 and 3 load the small
                    // size, not the large one.
                    if (numImages > 1) {
                        holder.imageShadow.setVisibility(View.VISIBLE);
                        holder.image2Shadow.setVisibility(View.VISIBLE);
                        holder.image2.setVisibility(View.VISIBLE);
                        Glide.with(holder.image.getContext())
                                .load(gallery.mosaicItems.get(1).image.small)
                                .into(holder.image2);
                        if (numImages > 2) {
                            holder.image3Shadow.setVisibility(View.VISIBLE);
                            holder.image3.setVisibility(View.VISIBLE);
                            Glide.with(holder.image.getContext())
                                    .load(gallery.mosaicItems.get(2).image.small)
                                    .into(holder.image3);
                        } else {
                            holder.image3Shadow.setVisibility(View.GONE);
                            holder.image3.setVisibility(View.GONE);
                        }
                    } else {
                        // With only one mosaic item, both extra tiles and every shadow are hidden.
                        holder.image2Shadow.setVisibility(View.GONE);
                        holder.image3Shadow.setVisibility(View.GONE);
                        holder.imageShadow.setVisibility(View.GONE);
                        holder.image2.setVisibility(View.GONE);
                        holder.image3.setVisibility(View.GONE);
                    }
                }
                holder.galleryTitle.setText(post.title);
                holder.galleryTitle.setVisibility(View.VISIBLE);
                if (gallery.mosaicItems.size() > 0) {
                    // The title counts as a repeat when the first item's description starts with
                    // up to the first 45 characters of the title. A 60-character title compares
                    // only its first 45; a null title never counts as a repeat.
                    boolean isSame = post.title != null && gallery.mosaicItems.get(0).description.startsWith(post.title.substring(0, Math.min(post.title.length(), 45)));
                    if (holder.galleryTitle.getVisibility() == View.VISIBLE && isSame) {
                        holder.galleryTitle.setVisibility(View.GONE);
                    }
                    if (gallery.mosaicItems.get(0).description.length() > 0) {
                        holder.galleryDescription.setVisibility(View.VISIBLE);
                        // Descriptions over 300 characters show only their first 200,
                        // HTML-escaped, followed by a "read more" link. The full text always goes
                        // into the view's tag, which a tap shows.
                        holder.galleryDescription.setTag(gallery.mosaicItems.get(0).description);
                        if (gallery.mosaicItems.get(0).description.length() > 300) {
                            holder.galleryDescription.setText(Html.fromHtml(TextUtils.htmlEncode(gallery.mosaicItems.get(0).description.substring(0, 200)) + "... <a href=\"#\">" + holder.fakeView.getContext().getString(R.string.read_more) + "</a>"));
                        } else {
                            holder.galleryDescription.setText(gallery.mosaicItems.get(0).description);
                        }
                    } else {
                        holder.galleryDescription.setVisibility(View.GONE);
                    }
                } else {
                    holder.galleryDescription.setVisibility(View.GONE);
                }
                // The spacer is shown whenever the title or the description remains visible.
                if (holder.galleryDescription.getVisibility() == View.VISIBLE || holder.galleryTitle.getVisibility() == View.VISIBLE) {
                    holder.fakeView.setVisibility(View.VISIBLE);
                } else {
                    holder.fakeView.setVisibility(View.GONE);
                }
                // The picture count comes from the album's count, not from the number of mosaic
                // items.
                holder.picturesText.setText(String.valueOf(post.count));
                break;
            default:
                // Unknown types only log the album id and type; no image view is changed and
                // offset stays 0.
                Log.e("D", post.albumId + " " + post.sayItem.event.type + " unknown event type");
                break;

        }
        // place the progress indicator around the middle of the main image
        holder.progressIndicator.setTranslationY(offset / 2 - MainActivity.dpToPx(20, holder.image.getResources().getDisplayMetrics()));
    }

    /**
     * Factory used by createViewHolder; bind relies on getting this type back.
     */
    public PostViewHolder newHolder(View view) {
        return new PostViewHolder(view);
    }
}
