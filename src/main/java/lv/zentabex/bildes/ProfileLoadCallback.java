/*
 * Fills ProfileActivity once its profile requests complete. On the first page it plays a circular
 * reveal on the header, clears the list and builds the profile header from the user and stats
 * responses. On every page it appends the gallery items that carry an event, records whether more
 * pages exist, and adds an empty-state item when nothing is listed. It finishes by marking the
 * profile loaded and calling updateViews.
 */
package lv.zentabex.bildes;

import android.animation.Animator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import bildes.items.BaseItem;
import bildes.items.EmptyFeedItem;
import bildes.items.GalleryFeedItem;
import bildes.items.ProfileItem;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.api.users2.User;
import lv.zentabex.api.users2.UserDefault;

class ProfileLoadCallback implements CompletionCallback {
    final ProfileActivity profileActivity;
    ProfileLoadCallback(ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onComplete() {
        profileActivity.progressIndicator.setVisibility(View.GONE);

        User profileUser = null;
        // Header work runs only for the first page. Any exception is printed, and profileUser
        // may then stay null, so no empty-state item is added.
        if (profileActivity.galleryRequest.pg == 1) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    profileActivity.header.revealView.setAlpha(1f);
                    // The reveal is centred at 36dp, 70dp in the header view; its radius starts at
                    // half of imageSize and grows to the screen width in pixels.
                    Animator reveal = ViewAnimationUtils.createCircularReveal(profileActivity.header.revealView,
                            MainActivity.dpToPx(36, profileActivity.getResources().getDisplayMetrics()),
                            MainActivity.dpToPx(70, profileActivity.getResources().getDisplayMetrics()),
                            ProfileActivity.imageSize / 2,
                            profileActivity.getResources().getDisplayMetrics().widthPixels);
                    reveal.start();
                }

                // Clearing happens only for page 1, so later pages append to what is already
                // listed.
                profileActivity.adapter.clear();
                // The user is taken from the users response by the stats request's userId.
                profileUser = profileActivity.userRequest.getResponse().users.get(profileActivity.statsRequest.userId);
                profileActivity.collapsingToolbar.setTitle(profileUser.title);
                profileActivity.profileInfo = new ProfileItem(profileUser, profileActivity.statsRequest.getResult());
                profileActivity.profileInfo.bindAnimated(profileActivity.header, !profileActivity.noLargeImage);

                // Only a UserDefault carries isFavorite, so any other User type leaves
                // canShowFavorite false and isFavorite unchanged.
                profileActivity.canShowFavorite = profileUser instanceof UserDefault;
                if (profileActivity.canShowFavorite) {
                    profileActivity.isFavorite = ((UserDefault) profileUser).isFavorite;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<BaseItem> items = new ArrayList<>();
        // lastPageLoaded becomes true when fullPage is false, which stops ProfileScrollListener from
        // loading further pages.
        profileActivity.lastPageLoaded = !profileActivity.galleryRequest.getResponse().fullPage;
        for (ItemResponse response : profileActivity.galleryRequest.getResponse().items) {
            // Responses without an event are skipped, so a page can add fewer items than it
            // returned.
            if (response.event != null) {
                items.add(new GalleryFeedItem(response));
            }
        }
        profileActivity.adapter.addAll(items);
        // The empty item is added only if adapter.getItemCount() is zero and profileUser was set above.
        if (profileActivity.adapter.getItemCount() == 0 && profileUser != null) {
            profileActivity.adapter.add(new EmptyFeedItem(profileUser.title));
        }
        profileActivity.profileLoaded = true;
        profileActivity.updateViews();
    }
}
