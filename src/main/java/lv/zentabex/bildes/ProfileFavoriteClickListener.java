/*
 * Sends a tap on the favourite button to ProfileActivity.toggleFavorite, which sends the follow
 * change.
 */
package lv.zentabex.bildes;

import android.view.View;

/**
 * The favourite button of the profile header.
 */
class ProfileFavoriteClickListener implements View.OnClickListener {
    final ProfileActivity profileActivity;
    ProfileFavoriteClickListener(ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onClick(View v) {
        profileActivity.toggleFavorite();
    }
}
