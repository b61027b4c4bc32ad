/*
 * Hides the profile's progress indicator when a Volley request fails, leaving the rest of the
 * screen unchanged.
 */
package lv.zentabex.bildes;

import android.view.View;

import lv.zentabex.api.ErrorCallback;

class ProfileErrorCallback implements ErrorCallback {
    final ProfileActivity profileActivity;
    ProfileErrorCallback(ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onError(com.android.volley.VolleyError volleyError) {
        profileActivity.progressIndicator.setVisibility(View.GONE);
    }
}
