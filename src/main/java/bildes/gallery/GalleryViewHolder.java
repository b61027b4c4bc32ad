/*
 * Binds one feed post row. The constructor looks up its views once and wires click listeners for
 * the author, the likes, recommends and comments, the options menu and touches on the main image.
 * The listeners all receive this holder. animateLike and animateCounter read lastActionPositive to
 * choose heart bursts and the direction the counter slides. openGallery reads the ItemResponse
 * tagged on the image to launch GalleryActivity. The static helpers queue a picture download and
 * show a titled popup near an anchor view.
 */
package bildes.gallery;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.GalleryActivity;
import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public class GalleryViewHolder extends BaseViewHolder {
    public View fakeView;
    public TextView suggestionsView;
    public View suggestionsSeparator;
    public View imageShadow;
    public View image2Shadow;
    public View image3Shadow;
    public ImageView placeIcon;
    public TextView postCreated;
    public ImageView userImage;
    public TextView userTitle;
    public TextView place;
    public ImageView image;
    public ImageView image2;
    public ImageView image3;
    public TextView people;
    public TextView pictures;
    public TextView galleryTitle;
    public TextView galleryDescription;
    public TextView postCommentsLabel;
    public View postLikesLabel;
    public TextView postRecommendsLabel;
    public TextView postLikes;
    public TextView postComments;
    public TextView postRecommends;
    public ImageView postLike;
    public ImageView postRecommend;
    public ImageView postComment;
    public ImageView postOptions;
    public TextView postFakeCounters;
    public LinearLayout countersLayout;
    public ProgressBar progressIndicator;
    /**
     * Read by animateLike, which bursts hearts only when it is true, and by animateCounter, which
     * slides the count up when it is true and down otherwise.
     */
    public boolean lastActionPositive;
    public boolean likeToggled;
    public View separator1;
    public View separator2;
    /**
     * Created in the constructor with a GestureListener for this holder. The image's touch
     * listener is also given this holder.
     */
    GestureDetector gestureDetector;

    public GalleryViewHolder(View view) {
        super(view);
        this.fakeView = findView(R.id.fake);
        this.suggestionsView = (TextView) findView(R.id.suggestions);
        this.suggestionsSeparator = findView(R.id.suggestions_sep);
        this.imageShadow = findView(R.id.image_shadow);
        this.image2Shadow = findView(R.id.image2_shadow);
        this.image3Shadow = findView(R.id.image3_shadow);
        this.placeIcon = (ImageView) findView(R.id.place_icon);
        this.postFakeCounters = (TextView) findView(R.id.post_fake_counters);

        // Hidden from the start. openGallery makes it visible when it launches the gallery with a
        // transition.
        progressIndicator = (ProgressBar) findView(R.id.progress_indicator);
        progressIndicator.setVisibility(View.GONE);

        postCreated = (TextView) view.findViewById(R.id.post_created);

        // One listener instance serves both the avatar and the name.
        View.OnClickListener profileListener = new ProfileOpenListener(this);
        userImage = (ImageView) view.findViewById(R.id.user_image);
        userImage.setOnClickListener(profileListener);
        userTitle = (TextView) view.findViewById(R.id.user_title);
        userTitle.setOnClickListener(profileListener);

        place = (TextView) view.findViewById(R.id.place);
        image = (ImageView) view.findViewById(R.id.image);
        image2 = (ImageView) view.findViewById(R.id.image2);
        image3 = (ImageView) view.findViewById(R.id.image3);
        people = (TextView) view.findViewById(R.id.people);
        pictures = (TextView) view.findViewById(R.id.pictures);
        this.galleryTitle = (TextView) view.findViewById(R.id.gallery_title);
        this.galleryDescription = (TextView) view.findViewById(R.id.gallery_description);
        this.galleryDescription.setOnClickListener(new TagTextClickListener(this));

        this.postLikesLabel = findView(R.id.post_likes_label);
        this.postRecommendsLabel = (TextView) findView(R.id.post_recommends_label);
        this.postCommentsLabel = (TextView) findView(R.id.post_comments_label);

        this.postLikes = (TextView) findView(R.id.post_likes);
        this.postComments = (TextView) findView(R.id.post_comments);
        // The comments label and the comments count get different listener classes.
        this.postCommentsLabel.setOnClickListener(new FeedCommentsLabelListener(this));
        this.postComments.setOnClickListener(new FeedCommentsCountListener(this));
        this.postRecommends = (TextView) view.findViewById(R.id.post_recommends);
        // The recommends count and its label share one listener, as do the likes count and its
        // label below.
        View.OnClickListener recommendsListener = new RecommendUsersClickListener(this);
        this.postRecommends.setOnClickListener(recommendsListener);
        this.postRecommendsLabel.setOnClickListener(recommendsListener);
        View.OnClickListener likeUsersListener = new LikeUsersClickListener(this);
        this.postLikes.setOnClickListener(likeUsersListener);
        this.postLikesLabel.setOnClickListener(likeUsersListener);

        postLike = (ImageView) view.findViewById(R.id.post_like);
        postLike.setOnClickListener(new LikeToggleClickListener(this));
        postRecommend = (ImageView) view.findViewById(R.id.post_recommend);
        postRecommend.setOnClickListener(new RecommendToggleClickListener(this));
        postComment = (ImageView) view.findViewById(R.id.post_comment);
        postComment.setOnClickListener(new FeedCommentButtonListener(this));
        postOptions = (ImageView) view.findViewById(R.id.post_options);
        // The menu is built and inflated once per holder. MenuVisibilityListener receives it to
        // handle clicks on the options icon.
        PopupMenu popupMenu = new PopupMenu(postOptions.getContext(), postOptions);
        popupMenu.inflate(R.menu.gallery_menu);
        popupMenu.setOnMenuItemClickListener(new FeedMenuListener(this));
        postOptions.setOnClickListener(new MenuVisibilityListener(this, popupMenu));

        countersLayout = (LinearLayout) view.findViewById(R.id.post_counters);
        separator1 = view.findViewById(R.id.sep1);
        separator2 = view.findViewById(R.id.sep2);

        gestureDetector = new GestureDetector(view.getContext(), new GestureListener(this));
        image.setOnTouchListener(new GestureTouchListener(this));
    }

    /**
     * Queues a system download of the image into the public DCIM directory, under a picture name
     * of its own made from the time of the download.
     */
    public static void downloadPicture(Context context, String imageUrl) {
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(imageUrl));
        // The name uses the millisecond clock, so two downloads queued within the same millisecond
        // get the same file name.
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, "IMG_" + System.currentTimeMillis() + ".jpg");
        req.allowScanningByMediaScanner();
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(req);
    }

    /**
     * Inflates list_popup at a fixed width and shows it near the anchor. It then sets the title
     * text and returns the window.
     */
    public static PopupWindow showPopup(final View anchor, String title) {
        View popupView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.list_popup, null);
        // The width is a fixed 240dp converted to pixels, for example 480px at density 2.0.
        PopupWindow popupWindow = new PopupWindow(popupView, MainActivity.dpToPx(240, anchor.getResources().getDisplayMetrics()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup are delivered to it, and the popup takes focus while shown.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The themed getDrawable overload exists from API 21. Older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            popupWindow.setBackgroundDrawable(anchor.getResources().getDrawable(R.drawable.popup_background, anchor.getContext().getTheme()));
        else
            popupWindow.setBackgroundDrawable(anchor.getResources().getDrawable(R.drawable.popup_background));
        // Receives the anchor's x and y in window coordinates.
        int[] position = new int[2];
        anchor.getLocationInWindow(position);
        // Anchors in the lower half of the screen get the popup at their own position instead of below them
        if (position[1] > anchor.getResources().getDisplayMetrics().heightPixels / 2)
            popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, position[0], position[1]);
        else
            popupWindow.showAsDropDown(anchor);

        ((TextView) popupView.findViewById(R.id.popup_title)).setText(title);
        return popupWindow;
    }

    /**
     * When lastActionPositive is set, bursts 5 to 8 heart views over the post. In either case it then
     * animates the like counter toward count.
     */
    final void animateLike(int count) {
        if (lastActionPositive) {
            int max = MainActivity.randomBetween(5, 8);
            // Each heart is a 46dp square, for example 92px at density 2.0.
            int width = MainActivity.dpToPx(46, itemView.getResources().getDisplayMetrics());
            for (int j = 0; j < max; ++j) {
                ImageView imageView = new ImageView(itemView.getContext());
                // The animator gets the row root, the new heart view and the like button. No
                // reference to it is kept here.
                new HeartAnimator((ViewGroup) itemView, imageView, postLike);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                ((ViewGroup) itemView).addView(imageView, lp);
            }
        }
        // The counter animates whether or not hearts were shown.
        animateCounter(postLikes, postLikesLabel, count);
    }

    /**
     * Fades the count label out while sliding it by its own height, up on a positive action and
     * down otherwise, for example -48px or +48px for a 48px-high label. CounterAnimatorListener
     * receives this holder, the count label, the new count and the second label.
     */
    public void animateCounter(final TextView countLabel, final View label, int count) {
        countLabel.animate()
                .alpha(0.0f)
                .translationY(lastActionPositive ? -countLabel.getHeight() : countLabel.getHeight())
                .setListener(new CounterAnimatorListener(this, countLabel, count, label));
    }

    /**
     * Opens the post in GalleryActivity, with showComments passed on as the extra of that name.
     */
    void openGallery(boolean showComments) {
        // The post must be tagged on the image under the gallery1 key. A null tag reaches the type
        // switch and throws a NullPointerException there.
        ItemResponse tag = (ItemResponse) this.image.getTag(R.id.gallery1);
        Intent intent = new Intent(this.image.getContext(), GalleryActivity.class);
        intent.putExtra("showComments", showComments);
        // If serialization fails, only the stack trace is printed and the activity still starts
        // without postData.
        try {
            intent.putExtra("postData", tag.toJson().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only type 1 adds an album_id and only type 89 adds a picture_id. Other types pass no id
        // extra.
        switch (tag.event.type) {
            case 1:
                intent.putExtra("album_id", ((GalleryEvent) tag.event).album.albumId);
                break;
            case 89:
                intent.putExtra("picture_id", ((SayPicEvent) tag.event).item.id);
                break;
        }
        // Below API 16 the gallery opens without shared elements. On the transition path the
        // context must be an AppCompatActivity for the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) this.image.getContext(),
                    new Pair<View, String>(this.image, "firstImage"),
                    new Pair<View, String>(this.userImage, "userImage"),
                    new Pair<View, String>(this.userTitle, "userTitle"),
                    new Pair<View, String>(this.progressIndicator, "progressIndicator"));
            // The progress bar is shown before the launch because it is one of the shared
            // elements.
            progressIndicator.setVisibility(View.VISIBLE);
            this.image.getContext().startActivity(intent, options.toBundle());
        } else {
            this.image.getContext().startActivity(intent);
        }
    }
}
