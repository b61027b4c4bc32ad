/*
 * Ends a follow or unfollow started by ProfileActivity.toggleFavorite by updating the screen's
 * flag and its favourite button.
 */
package lv.zentabex.bildes;

import lv.zentabex.api.CompletionCallback;

class ProfileFavoriteCallback implements CompletionCallback {
    final ProfileActivity profileActivity;
    ProfileFavoriteCallback(ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onComplete() {
        // The flag flips only after the server call completes, then the views are redrawn.
        profileActivity.isFavorite = !profileActivity.isFavorite;
        profileActivity.updateViews();
    }
}
