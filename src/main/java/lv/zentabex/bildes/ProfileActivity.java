/*
 * Shows one user's profile header and paged feed, and lets the viewer follow or unfollow that
 * user. onCreate fills the header from the intent extras, sets up the list with a load-more
 * listener, and prepares one UserFeedRequest whose pg field selects the page. loadContent sends
 * each page and adds a user lookup and the counters to the first one. ProfileLoadCallback and
 * ProfileErrorCallback handle the answer, and the flags they set are turned by updateViews into
 * the favourite button's state. While the screen is resumed, an ItemRemovedReceiver listens for
 * removed items.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;

import bildes.gallery.ProfileHeaderViewHolder;
import bildes.items.ProfileItem;
import bildes.views.BaseRecyclerView;

import zentabex.utils.ListLayoutManager;
import zentabex.utils.PhotoAdapter;

import lv.zentabex.a.places.fields.PlacesItemFields;
import lv.zentabex.api.RpcClient;
import lv.zentabex.api.users.UsersGetRequest;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserDefaultResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.gallery.GalleryUserStats;
import lv.zentabex.gallery.fields.AlbumFields;
import lv.zentabex.gallery.fields.ImageFields;
import lv.zentabex.gallery.fields.ItemFields;
import lv.zentabex.gallery.request.UserFeedRequest;
import lv.zentabex.gallery.request.fields.FeedFields;
import lv.zentabex.say.FollowRequest;
import lv.zentabex.say.events.EventsBase;
import lv.zentabex.say.events.EventsGallery;
import lv.zentabex.say.events.EventsSayPic;
import lv.zentabex.say.request.ItemContentRequest;
import lv.zentabex.say.request.ItemRequest;
import lv.zentabex.say.request.LinkInfoRequest;
import lv.zentabex.say.request.RecRequest;

/**
 * A user's profile: header, counters and the user's feed by pages. Opened with the extras user_id,
 * user_title, user_image_small, user_image_large and user_city, or by a tagged-user link
 * bildes://zentabex.lv/?user=ID.
 */
public class ProfileActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Avatar size in px; the header reveal starts at half of it.
     */
    static int imageSize;

    PhotoAdapter adapter;
    View progressIndicator;
    ProfileHeaderViewHolder header;
    CollapsingToolbarLayout collapsingToolbar;
    ProfileItem profileInfo;

    UserFeedRequest galleryRequest;
    UsersGetRequest userRequest;
    GalleryUserStats statsRequest;

    /**
     * True when the extras gave no large image; the avatar then uses the small one and no
     * background picture is loaded.
     */
    boolean noLargeImage;
    boolean canShowFavorite;
    boolean isFavorite;
    /**
     * True once the last page is in.
     */
    boolean lastPageLoaded;
    boolean profileLoaded;

    /**
     * A new receiver is made in every onResume and unregistered in onPause, so it runs only while
     * the screen is in front.
     */
    ItemRemovedReceiver itemReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Intent intent = getIntent();
        // Without the extra, the id is 0 unless a link supplies one.
        int userId = intent.getIntExtra("user_id", 0);
        // A tagged-user link carries only the id.
        if (!intent.hasExtra("user_id") && intent.getData() != null) {
            // The link must carry a numeric user parameter; a missing or non-numeric one makes
            // parseInt throw NumberFormatException.
            userId = Integer.parseInt(intent.getData().getQueryParameter("user"));
        }
        String title = intent.getStringExtra("user_title");
        String imageSmall = intent.getStringExtra("user_image_small");
        String imageLarge = intent.getStringExtra("user_image_large");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(title);

        // The header shows what the caller knew until the profile loads.
        header = new ProfileHeaderViewHolder(findViewById(R.id.profile_header));
        header.username.setText(title);
        header.profileText.setText(intent.getStringExtra("user_city"));
        header.favoriteButton.setOnClickListener(new ProfileFavoriteClickListener(this));
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the small image
        // and skips the background.
        noLargeImage = TextUtils.isEmpty(imageLarge);
        header.setImage(noLargeImage ? imageSmall : imageLarge);
        if (!noLargeImage) {
            Glide.with(this).load(imageLarge).into(header.backgroundImage);
        }
        // Read from the layout parameters rather than the measured size, so the value is there
        // before the first layout pass.
        imageSize = header.profileImage.getLayoutParams().width;

        progressIndicator = findViewById(R.id.progress_indicator);
        BaseRecyclerView recyclerView = (BaseRecyclerView) findViewById(R.id.recycler_view);
        adapter = new PhotoAdapter(this);
        recyclerView.setLayoutManager(new ListLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new ProfileScrollListener(this));

        galleryRequest = new UserFeedRequest();
        galleryRequest.uid = userId;
        // Pages start at 1 and hold up to 10 items each; loadContent treats pg 1 as the first
        // load.
        galleryRequest.pg = 1;
        galleryRequest.count = 10;
        // ProfileLoadCallback keeps only items whose event is set: the fields of the friends feed.
        galleryRequest.addParams(new FeedFields().withAll(),
                new ItemRequest()
                        .enableId()
                        .enableComCount()
                        .enableCreated()
                        .enableEvent()
                        .enableHideLike()
                        .enableContent()
                        .enableCanRecommend()
                        .enableLikeCount()
                        .enableRecCount()
                        .enableRecommended()
                        .enableSuggestions()
                        .enableUser()
                        .enableWithUsers()
                        .enableLikeType()
                        .enableLikeId()
                        .enableCanLike()
                        .enableCanComment(),
                new ItemFields()
                        .withId()
                        .withUid()
                        .withAlbum()
                        .withCreated()
                        .withImage()
                        .withDescription()
                        .withShortLink()
                        .withDescriptionPlain()
                        .withCanDelete()
                        .withCanDownload(),
                new RecRequest()
                        .finish(),
                new ImageFields()
                        .withIcon()
                        .withLarge()
                        .withSay()
                        .withSmall()
                        .withW()
                        .withH()
                        .withOriginal(),
                new AlbumFields()
                        .withId()
                        .withTitle()
                        .withUid()
                        .withViews()
                        .withCount()
                        .withProfGal(),
                new UsersUserResponse()
                        .setId()
                        .setHasImage()
                        .setImage()
                        .setTitle(),
                new UsersUserDefaultResponse()
                        .setCity(),
                new UsersImageResponse()
                        .setIcon()
                        .setSmall()
                        .setLarge(),
                new EventsGallery()
                        .includeAlbum()
                        .includeMosaic(),
                new EventsSayPic()
                        .includeItem(),
                new EventsBase()
                        .includeType(),
                new ItemContentRequest()
                        .enableLinkInfo()
                        .enableLink()
                        .enablePlace(),
                new LinkInfoRequest()
                        .finish(),
                new PlacesItemFields()
                        .includeId()
                        .includeLocation()
                        .includeName()
        );

        // Runs before anything has loaded, while profileLoaded is still false, so the favourite
        // button starts hidden.
        updateViews();
        // ProfileLoadCallback reveals the header, which must be on screen by then: the first page
        // is asked for once it is.
        header.revealView.post(new Runnable() {
            @Override
            public void run() {
                loadContent();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made each time, and the one from the previous onResume was already
        // unregistered in onPause.
        itemReceiver = new ItemRemovedReceiver(this);
        registerReceiver(itemReceiver, new IntentFilter("lv.zentabex.bildes.item-removed"));
    }

    @Override
    protected void onPause() {
        // This matches the registration in onResume, so one receiver is never registered twice.
        unregisterReceiver(itemReceiver);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closing through supportFinishAfterTransition lets an exit transition set up for this
            // screen run before it closes.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the page galleryRequest.pg; the first page comes with the user and the counters.
     */
    void loadContent() {
        // All calls of one load are added to one client, and one error callback and one completion
        // callback are set on it.
        RpcClient client = new RpcClient(this);
        // Only the first page also asks for the user, including city and favourite state, and for
        // the gallery counters. These requests replace the ones stored by any earlier first-page
        // load.
        if (galleryRequest.pg == 1) {
            userRequest = new UsersGetRequest();
            userRequest.userIds.add(galleryRequest.uid);
            userRequest.addParams(new UsersUserResponse().setId().setHasImage().setImage().setTitle(),
                    new UsersUserDefaultResponse().setCity().setFavorite(),
                    new UsersImageResponse().setIcon().setSmall().setLarge());
            statsRequest = new GalleryUserStats();
            statsRequest.userId = galleryRequest.uid;
            client.addCall(userRequest).addCall(statsRequest);
        }
        // The feed request is always added last, after the user and counter calls when there are
        // any.
        client.addCall(galleryRequest)
                .setErrorCallback(new ProfileErrorCallback(this))
                .setCompletionCallback(new ProfileLoadCallback(this))
                .execute();
    }

    /**
     * Follows or unfollows the user: the opposite of isFavorite, which ProfileFavoriteCallback flips.
     */
    void toggleFavorite() {
        FollowRequest request = new FollowRequest();
        // With isFavorite false, this sends follow = true; once the call completes, the flag
        // becomes true and the button reads profile_unfavorite.
        request.follow = !isFavorite;
        // The target is the same uid that the feed is loaded for.
        request.userId = galleryRequest.uid;
        request.setCompletionCallback(new ProfileFavoriteCallback(this));
        new RpcClient(this).addCall(request).execute();
    }

    void updateViews() {
        // The button shows only when profileLoaded and canShowFavorite are both true; otherwise it
        // is GONE.
        header.favoriteButton.setVisibility(profileLoaded && canShowFavorite ? View.VISIBLE : View.GONE);
        // The label always names the next action, so it reads profile_unfavorite while the viewer
        // follows the user.
        header.favoriteButtonText.setText(isFavorite ? R.string.profile_unfavorite : R.string.profile_favorite);
    }
}
