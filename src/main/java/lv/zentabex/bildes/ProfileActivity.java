package lv.zentabex.bildes;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;

import bildes.gallery.ProfileHeaderViewHolder;
import bildes.items.ProfileItem;

import zentabex.utils.PhotoAdapter;

import lv.zentabex.api.users.UsersGetRequest;
import lv.zentabex.gallery.GalleryUserStats;
import lv.zentabex.gallery.request.UserFeedRequest;

/**
 * A user's profile: header, counters and the user's feed by pages. Only the members its helpers
 * use so far; the screen comes with the profile issue.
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
    UsersGetRequest photosRequest;
    GalleryUserStats profileRequest;

    boolean noLargeImage;
    boolean canShowFavorite;
    boolean isFavorite;
    /**
     * True once the last page is in.
     */
    boolean pending;
    boolean profileLoaded;

    void loadContent() {
    }

    void updateViews() {
    }
}
