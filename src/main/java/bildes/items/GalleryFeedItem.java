/*
 * Binds one feed post: the author header, tagged-people count, comment, recommend and like
 * counters and buttons, place, a suggestion line, and a picture area chosen by the event type.
 * Type 1 shows up to three mosaic pictures of an album, its title, a description and a picture
 * count. Type 89 shows one picture and its description. Any other type is only logged, so the
 * picture and text views keep what a reused holder last showed. frameHeight, set in the switch,
 * positions the progress indicator at the end.
 */
package bildes.items;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.GalleryViewHolder;

import zentabex.utils.CircleCropTransformation;
import zentabex.utils.RelativeDateFormatter;

import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public class GalleryFeedItem extends BaseItem {

    public ItemResponse feedItem;

    public GalleryFeedItem(ItemResponse galleryFeedItem) {
        super(galleryFeedItem.id, R.layout.list_gallery_feed_item);

        this.feedItem = galleryFeedItem;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindFeed((GalleryViewHolder) viewHolder);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public void bindFeed(GalleryViewHolder item) {
        item.image.setTag(R.id.gallery1, feedItem);

        // frameHeight stays 0 unless a known event type with pictures sets it, and it feeds the
        // indicator offset after the switch.
        int frameHeight = 0;

        item.progressIndicator.setVisibility(View.GONE);

        item.postCreated.setText(RelativeDateFormatter.formatRelativeTime(feedItem.created, true, item.itemView.getContext(), 3));
        item.userTitle.setText(feedItem.user.title);
        Glide
                .with(item.image.getContext())
                .load(feedItem.user.image.small)
                .transform(new BitmapTransformation[]{
                        new CircleCropTransformation(item.image.getContext())})
                .into(item.userImage);

        // The avatar and the title both carry the author's id under R.id.user_title.
        item.userImage.setTag(R.id.user_title, feedItem.user.id);
        item.userTitle.setTag(R.id.user_title, feedItem.user.id);

        //people in picture
        if (feedItem.withUsers.size() == 0) {
            item.people.setVisibility(View.GONE);
        } else {
            item.people.setVisibility(View.VISIBLE);
            // Only the number of tagged users is shown, for example "3", not their names.
            item.people.setText(String.valueOf(feedItem.withUsers.size()));
        }

        //comments
        item.postComments.setText(String.valueOf(feedItem.comCount));
        // The comment count shows only when commenting is allowed and the count is above 0. The
        // label copies that visibility and uses the singular string for exactly 1.
        item.postComments.setVisibility(feedItem.canComment && feedItem.comCount > 0 ? View.VISIBLE : View.GONE);
        item.postCommentsLabel.setText(feedItem.comCount == 1 ? R.string.post_comment : R.string.post_comments);
        item.postCommentsLabel.setVisibility(item.postComments.getVisibility());

        //recommends
        item.postRecommends.setText(String.valueOf(feedItem.recCount));
        // Recommends follow the same rule, with canRecommend.
        item.postRecommends.setVisibility(feedItem.canRecommend && feedItem.recCount > 0 ? View.VISIBLE : View.GONE);
        item.postRecommendsLabel.setVisibility(item.postRecommends.getVisibility());

        //likes
        item.postLikes.setText(String.valueOf(feedItem.likeCount));
        // Likes show unless hideLike is set or the count is 0; canLike does not affect the
        // counter.
        item.postLikes.setVisibility(feedItem.hideLike || feedItem.likeCount == 0 ? View.GONE : View.VISIBLE);
        item.postLikesLabel.setVisibility(item.postLikes.getVisibility());

        // postFakeCounters is hidden only when all three counters are hidden, so this check must
        // follow the three visibility calls above. Placed earlier, it would read the state left by
        // the previous bind.
        if (item.postComments.getVisibility() == View.GONE && item.postRecommends.getVisibility() == View.GONE && item.postLikes.getVisibility() == View.GONE) {
            item.postFakeCounters.setVisibility(View.GONE);
        } else {
            item.postFakeCounters.setVisibility(View.VISIBLE);
        }

        //buttons
        item.postRecommend.setVisibility(feedItem.canRecommend ? View.VISIBLE : View.GONE);
        item.postRecommend.setImageResource(feedItem.recommended ? R.drawable.icon_ieteikt_orange : R.drawable.icon_ieteikt_gray);
        item.postLike.setVisibility(feedItem.hideLike ? View.GONE : View.VISIBLE);
        // The red icon appears when canLike is false, and the gray one when it is true.
        item.postLike.setImageResource(feedItem.canLike ? R.drawable.icon_like_gray : R.drawable.icon_like_red);
        item.postComment.setVisibility(feedItem.canComment ? View.VISIBLE : View.GONE);

        //place
        if (feedItem.content.place != null && feedItem.content.place.name != null) {
            // Place text and icon show together, and only when both the place and its name are
            // set.
            item.place.setText(feedItem.content.place.name);
            item.place.setVisibility(View.VISIBLE);
            item.placeIcon.setVisibility(View.VISIBLE);
        } else {
            item.place.setVisibility(View.GONE);
            item.placeIcon.setVisibility(View.GONE);
        }

        //suggestions
        if(feedItem.suggestions != null && feedItem.suggestions.size() > 0) {
            // Only the last suggestion's user is named, followed by the suggests string:
            // suggestions by A and then B show B.
            item.suggestionsSeparator.setVisibility(View.VISIBLE);
            item.suggestionsView.setVisibility(View.VISIBLE);
            item.suggestionsView.setText(feedItem.suggestions.get(feedItem.suggestions.size() - 1).user.title + " " + item.suggestionsView.getContext().getString(R.string.suggests));
        } else {
            item.suggestionsSeparator.setVisibility(View.GONE);
            item.suggestionsView.setVisibility(View.GONE);
        }

        GalleryEvent galleryEvent;
        SayPicEvent sayPicEvent;
        // The casts below assume type 1 events are GalleryEvent and type 89 events are
        // SayPicEvent; a different class throws ClassCastException.
        switch (feedItem.event.type) {
            // gallery upload event
            case 1:
                galleryEvent = (GalleryEvent) feedItem.event;
                // size is the number of mosaic pictures: the first loads large into image, and the
                // second and third load small into image2 and image3.
                int size = galleryEvent.mosaicItems.size();
                if (size > 0) {
                    MainActivity.trackPicture(galleryEvent.mosaicItems.get(0).id);

                    float imageHeight = galleryEvent.mosaicItems.get(0).image.height;
                    // The height scales the first picture to screen width while keeping its aspect
                    // ratio: a 1080 px screen and a 2000x1500 image give 1080 / 2000 * 1500 = 810.
                    // The float cast keeps the division from truncating.
                    frameHeight = (int) ((float) item.getScreenWidth() / galleryEvent.mosaicItems.get(0).image.width * imageHeight);
                    // The large request is built here but sent into image only after the extra
                    // thumbnails are set up.
                    DrawableTypeRequest<String> imageRequest = Glide
                            .with(item.image.getContext())
                            .load(galleryEvent.mosaicItems.get(0).image.large);
                    item.image.getLayoutParams().height = frameHeight;

                    // Two or more pictures show imageShadow, image2 and image2Shadow; image3 and
                    // its shadow need three or more. Each branch sets every view it touches, so a
                    // reused holder shows no leftover thumbnail.
                    if (size > 1) {
                        item.imageShadow.setVisibility(View.VISIBLE);
                        item.image2.setVisibility(View.VISIBLE);
                        item.image2Shadow.setVisibility(View.VISIBLE);

                        Glide
                                .with(item.image.getContext())
                                .load(galleryEvent.mosaicItems.get(1).image.small)
                                .into(item.image2);

                        if (size > 2) {
                            item.image3.setVisibility(View.VISIBLE);
                            item.image3Shadow.setVisibility(View.VISIBLE);

                            Glide
                                    .with(item.image.getContext())
                                    .load(galleryEvent.mosaicItems.get(2).image.small)
                                    .into(item.image3);
                        } else {
                            item.image3.setVisibility(View.GONE);
                            item.image3Shadow.setVisibility(View.GONE);
                        }
                    } else {
                        item.image2Shadow.setVisibility(View.GONE);
                        item.image3Shadow.setVisibility(View.GONE);
                        item.imageShadow.setVisibility(View.GONE);
                        item.image2.setVisibility(View.GONE);
                        item.image3.setVisibility(View.GONE);
                    }

                    imageRequest.into(item.image);

                } else {
                    // No pictures: nothing of a reused holder's last post may stay on show.
                    frameHeight = 0;
                    item.image.getLayoutParams().height = frameHeight;
                    Glide.clear(item.image);
                    item.imageShadow.setVisibility(View.GONE);
                    item.image2.setVisibility(View.GONE);
                    item.image2Shadow.setVisibility(View.GONE);
                    item.image3.setVisibility(View.GONE);
                    item.image3Shadow.setVisibility(View.GONE);
                }

                // The title is hidden for profile galleries. Its typeface is reset to normal here
                // and made bold below only when a description shows.
                item.galleryTitle.setVisibility(galleryEvent.album.profileGallery ? View.GONE : View.VISIBLE);
                item.galleryTitle.setText(galleryEvent.album.title);
                item.galleryTitle.setTypeface(null, Typeface.NORMAL);

                if (galleryEvent.mosaicItems.size() > 0) {
                    // The title is also hidden when the first picture's description starts with
                    // the title's first 45 characters, or with all of a shorter title. Example:
                    // title "Summer trip" and description "Summer trip, day one" hide the title.
                    boolean titleIsAtDescription = galleryEvent.mosaicItems.get(0).descriptionPlain.startsWith(galleryEvent.album.title.substring(0, Math.min(galleryEvent.album.title.length(), 45)));
                    if (item.galleryTitle.getVisibility() == View.VISIBLE && titleIsAtDescription) {
                        item.galleryTitle.setVisibility(View.GONE);
                    }

                    if (galleryEvent.mosaicItems.get(0).descriptionPlain.length() > 0) {
                        item.galleryDescription.setVisibility(View.VISIBLE);
                        // Over 300 characters, the text is cut to 200, followed by "..." and a
                        // read-more link. The full text always goes into the tag, which a tap
                        // shows. Text of 201 to 300 characters is shown whole. It is encoded before
                        // parsing, so user markup stays literal.
                        item.galleryDescription.setTag(galleryEvent.mosaicItems.get(0).descriptionPlain);
                        if (galleryEvent.mosaicItems.get(0).descriptionPlain.length() > 300) {
                            item.galleryDescription.setText(Html.fromHtml(TextUtils.htmlEncode(galleryEvent.mosaicItems.get(0).descriptionPlain.substring(0, 200)) + "... <a href=\"bildes://zentabex.lv/fake=1;\">" + item.fakeView.getContext().getString(R.string.read_more) + "</a>"));
                        } else {
                            item.galleryDescription.setText(galleryEvent.mosaicItems.get(0).descriptionPlain);
                        }

                        item.galleryTitle.setTypeface(null, Typeface.BOLD);
                    } else {
                        item.galleryDescription.setVisibility(View.GONE);
                    }
                } else {
                    item.galleryDescription.setVisibility(View.GONE);
                }

                // fakeView shows when either text view is visible, so it must come after both
                // visibility decisions above.
                if (item.galleryDescription.getVisibility() == View.VISIBLE || item.galleryTitle.getVisibility() == View.VISIBLE) {
                    item.fakeView.setVisibility(View.VISIBLE);
                } else {
                    item.fakeView.setVisibility(View.GONE);
                }

                // The picture count shows only for albums of two or more; a count of 1 or 0 hides
                // it.
                if (galleryEvent.album.count > 1) {
                    item.pictures.setText(String.valueOf(galleryEvent.album.count));
                    item.pictures.setVisibility(View.VISIBLE);
                } else {
                    item.pictures.setVisibility(View.GONE);
                }

                break;
            // single picture posted event
            case 89:
                sayPicEvent = (SayPicEvent) feedItem.event;

                MainActivity.trackPicture(sayPicEvent.item.id);
                // The height uses the same aspect-ratio rule as type 1: a 1080 px screen and an
                // 800x1200 picture give 1200 * 1.35 = 1620.
                frameHeight = (int) (sayPicEvent.item.image.height * ((float) item.getScreenWidth() / sayPicEvent.item.image.width));
                item.image.getLayoutParams().height = frameHeight;

                Glide
                        .with(item.image.getContext())
                        .load(sayPicEvent.item.image.large)
                        .into(item.image);

                item.image2.setVisibility(View.GONE);
                item.image3.setVisibility(View.GONE);

                item.image2Shadow.setVisibility(View.GONE);
                item.image3Shadow.setVisibility(View.GONE);
                item.imageShadow.setVisibility(View.GONE);

                item.galleryTitle.setTypeface(null, Typeface.NORMAL);
                // The title is always hidden for this type, so fakeView below depends on the
                // description alone.
                item.galleryTitle.setVisibility(View.GONE);

                // Here the whole description is shown with no 300-character cut, and the tag holds
                // the same text.
                if (sayPicEvent.item.descriptionPlain.length() > 0) {
                    item.galleryDescription.setText(sayPicEvent.item.descriptionPlain);
                    item.galleryDescription.setTag(sayPicEvent.item.descriptionPlain);
                    item.galleryDescription.setVisibility(View.VISIBLE);
                    item.galleryTitle.setTypeface(null, Typeface.BOLD);
                } else {
                    item.galleryDescription.setVisibility(View.GONE);
                }

                item.pictures.setVisibility(View.GONE);

                if (item.galleryDescription.getVisibility() == View.VISIBLE || item.galleryTitle.getVisibility() == View.VISIBLE) {
                    item.fakeView.setVisibility(View.VISIBLE);
                } else {
                    item.fakeView.setVisibility(View.GONE);
                }

                break;
            default:
                // Unknown types only log the id and type; frameHeight stays 0.
                Log.e("D", feedItem.id + " " + feedItem.event.type + " unknown event type");
                break;
        }

        // This puts the indicator at half the frame height less dpToPx(20): a frameHeight of 810
        // gives 405 minus that value. Integer division drops the half for odd heights.
        item.progressIndicator.setTranslationY((frameHeight / 2) - MainActivity.dpToPx(20, item.image.getResources().getDisplayMetrics()));
    }

    public GalleryViewHolder makeHolder(View view) {
        return new GalleryViewHolder(view);
    }

}
