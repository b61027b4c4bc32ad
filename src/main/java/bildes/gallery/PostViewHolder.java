/*
 * Holds the views of one post item and wires each one to a listener that keeps a reference back to
 * this holder, so clicks can reach sibling views and shared state. All listeners and the options
 * popup are created once in the constructor and reused on every rebind. Data for each post travels
 * through view tags, most importantly the Album stored on image under R.id.gallery1, which
 * openGallery and ProfileClickListener both read. lastActionPositive is shared state that sets the
 * direction of counter animations and whether liking spawns floating icons.
 */
package bildes.gallery;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lv.zentabex.gallery2.Album;
import lv.zentabex.say.events2.SayPicEvent;
import lv.zentabex.bildes.GalleryActivity;
import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public class PostViewHolder extends BaseViewHolder {

    public ImageView image;
    public ImageView image2;
    public ImageView image3;
    public View fakeView;
    public TextView suggestionsText;
    public View suggestionsSeparator;
    public ImageView userImage;
    public TextView userTitle;
    public TextView placeText;
    public TextView peopleText;
    public TextView picturesText;
    public TextView galleryTitle;
    public TextView createdText;

    public View imageShadow;
    public View image2Shadow;
    public View image3Shadow;

    public TextView likesText;
    public TextView recommendsText;
    public TextView commentsText;
    public TextView galleryDescription;

    public LinearLayout countersLayout;

    public View sep1;
    public View sep2;

    public TextView fakeCounters;
    public View likesLabel;
    public View recommendsLabel;
    public TextView commentsLabel;

    public ImageView likeButton;
    public ImageView recommendButton;
    public ImageView commentButton;
    public ImageView optionsButton;
    public ImageView placeIcon;

    public ProgressBar progressIndicator;

    /**
     * Package-private because PostTouchListener feeds it raw touches from the first image.
     */
    GestureDetector gestureDetector;

    /**
     * When true, counters leave upward and come back from below, and animateLike spawns floating
     * like icons. When false, counters leave downward.
     */
    public boolean lastActionPositive;

    public PostViewHolder(View v) {
        super(v);

        fakeView = findView(R.id.fake);
        suggestionsText = (TextView) findView(R.id.suggestions);
        suggestionsSeparator = findView(R.id.suggestions_sep);
        imageShadow = findView(R.id.image_shadow);
        image2Shadow = findView(R.id.image2_shadow);
        image3Shadow = findView(R.id.image3_shadow);
        placeIcon = (ImageView) findView(R.id.place_icon);
        fakeCounters = (TextView) findView(R.id.post_fake_counters);
        progressIndicator = (ProgressBar) findView(R.id.progress_indicator);
        // Starts hidden. In the shown code, only openGallery makes it visible, and only on its
        // transition branch.
        progressIndicator.setVisibility(View.GONE);

        createdText = (TextView) v.findViewById(R.id.post_created);

        // A single instance serves both the avatar and the name. It reads the user id from
        // whichever of the two was clicked, so both need the same tag.
        ProfileClickListener profileClickListener = new ProfileClickListener(this);
        userImage = (ImageView) v.findViewById(R.id.user_image);
        userImage.setOnClickListener(profileClickListener);
        userTitle = (TextView) v.findViewById(R.id.user_title);
        userTitle.setOnClickListener(profileClickListener);

        placeText = (TextView) v.findViewById(R.id.place);

        image = (ImageView) v.findViewById(R.id.image);
        image2 = (ImageView) v.findViewById(R.id.image2);
        image3 = (ImageView) v.findViewById(R.id.image3);

        peopleText = (TextView) v.findViewById(R.id.people);
        picturesText = (TextView) v.findViewById(R.id.pictures);
        galleryTitle = (TextView) v.findViewById(R.id.gallery_title);
        galleryDescription = (TextView) v.findViewById(R.id.gallery_description);

        // Gets the same view back as v, so the replacement text comes from the description's own
        // tag.
        galleryDescription.setOnClickListener(new DescriptionToggleListener(this));

        likesLabel = findView(R.id.post_likes_label);
        recommendsLabel = findView(R.id.post_recommends_label);
        commentsLabel = (TextView) findView(R.id.post_comments_label);

        likesText = (TextView) v.findViewById(R.id.post_likes);
        commentsText = (TextView) v.findViewById(R.id.post_comments);

        // The label and the number get separate listeners, unlike likes and recommends, which
        // share one.
        commentsLabel.setOnClickListener(new PopularCommentsLabelListener(this));
        commentsText.setOnClickListener(new PopularCommentsCountListener(this));

        recommendsText = (TextView) v.findViewById(R.id.post_recommends);

        PopularRecommendUsersClickListener recommendListener = new PopularRecommendUsersClickListener(this);
        recommendsText.setOnClickListener(recommendListener);
        recommendsLabel.setOnClickListener(recommendListener);

        PopularLikeUsersClickListener likesListener = new PopularLikeUsersClickListener(this);
        likesLabel.setOnClickListener(likesListener);
        likesText.setOnClickListener(likesListener);

        likeButton = (ImageView) v.findViewById(R.id.post_like);
        likeButton.setOnClickListener(new PopularLikeToggleClickListener(this));

        recommendButton = (ImageView) v.findViewById(R.id.post_recommend);
        recommendButton.setOnClickListener(new PopularRecommendToggleClickListener(this));

        commentButton = (ImageView) v.findViewById(R.id.post_comment);
        commentButton.setOnClickListener(new PopularCommentButtonListener(this));

        optionsButton = (ImageView) v.findViewById(R.id.post_options);

        // The menu is built once per holder and reused on every rebind. PopularOptionsClickListener
        // resets item visibility before each show.
        PopupMenu popupMenu = new PopupMenu(optionsButton.getContext(), optionsButton);
        popupMenu.inflate(R.menu.gallery_menu);
        popupMenu.setOnMenuItemClickListener(new PopularMenuListener(this));

        optionsButton.setOnClickListener(new PopularOptionsClickListener(this, popupMenu));

        countersLayout = (LinearLayout) v.findViewById(R.id.post_counters);
        sep1 = v.findViewById(R.id.sep1);
        sep2 = v.findViewById(R.id.sep2);

        // Only the first image is routed to the detector. image2 and image3 get no touch listener
        // here.
        gestureDetector = new GestureDetector(v.getContext(), new PhotoGestureListener(this));
        image.setOnTouchListener(new PostTouchListener(this));
    }

    /**
     * With lastActionPositive set, this adds MainActivity.randomBetween(5, 8) floating icons, each
     * 46 dp square, anchored top-left in itemView. The gravity only takes effect if itemView is a
     * FrameLayout. The like counter then animates to count either way.
     */
    final void animateLike(final int count) {
        // When false, no icons are added and only the counter animation runs.
        if (lastActionPositive) {
            int maxCount = MainActivity.randomBetween(5, 8);

            DisplayMetrics metrics = itemView.getResources().getDisplayMetrics();
            // 46 dp is converted with the item's display metrics, so on a density-2.0 screen each
            // icon is 92 px square.
            int width = MainActivity.dpToPx(46, metrics);

            for (int i = 0; i < maxCount; ++i) {
                ImageView imageView = new ImageView(itemView.getContext());
                // Created before the icon is added to itemView. It receives the container, the
                // icon and the like button, and the object itself isn't stored.
                new LikeFloatAnimation((ViewGroup)itemView, imageView , likeButton);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
                params.gravity = Gravity.TOP | Gravity.LEFT;
                ((ViewGroup) itemView).addView(imageView, params);
            }
        }

        // likesLabel is passed as the separator argument, which PopularCounterAnimatorListener
        // receives.
        animateCounter(likesText, likesLabel, count);
    }

    /**
     * Fades text out while sliding it by its own height. PopularCounterAnimatorListener then sets the new
     * value and slides it back in. Before layout the height is 0, so there is no slide. This
     * replaces any listener already on the view's animator.
     */
    public void animateCounter(final TextView text, final View separator, final int count) {
        // A text 40 px tall moves to -40 when lastActionPositive is true and to +40 when it is
        // false. The animation starts on its own, with no explicit start call.
        text.animate()
                .alpha(0)
                .translationY(lastActionPositive ? -text.getHeight() : text.getHeight())
                .setListener(new PopularCounterAnimatorListener(this, text, count, separator));
    }

    void openGallery(boolean openComments) {
        // Requires the Album to be tagged during binding, because album is dereferenced below
        // without a check.
        Album album = (Album)image.getTag(R.id.gallery1);

        Intent intent = new Intent(image.getContext(), GalleryActivity.class);
        intent.putExtra("showComments", openComments);

        try {
            // If serialization fails, the stack trace is printed and the intent is still sent,
            // just without postData.
            intent.putExtra("postData", album.toJson().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1: gallery post, 89: single picture post
        switch (album.sayItem.event.type) {
            // Any other event type adds neither album_id nor picture_id.
            case 1:
                intent.putExtra("album_id", album.albumId);
                break;
            case 89:
                // This cast relies on type 89 always carrying a SayPicEvent.
                SayPicEvent event = (SayPicEvent)album.sayItem.event;
                intent.putExtra("picture_id", event.item.id);
                break;
        }

        // The shared-element path casts the image's context to AppCompatActivity, so the holder
        // must be inflated with that activity's context.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // The string names pair each view with its counterpart in the target screen's
            // shared-element transition.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (android.support.v7.app.AppCompatActivity)image.getContext(),
                    new Pair<>(image, "firstImage"),
                    new Pair<>(userImage, "userImage"),
                    new Pair<>(userTitle, "userTitle"));

            // The indicator is shown only here, not on the older-platform path below.
            progressIndicator.setVisibility(View.VISIBLE);
            image.getContext().startActivity(intent, options.toBundle());
        } else {
            image.getContext().startActivity(intent);
        }
    }
}
