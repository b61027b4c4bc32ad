package lv.zentabex.bildes;

import bildes.views.LoadMoreListener;

class ProfileScrollListener implements LoadMoreListener {
    final ProfileActivity profileActivity;
    ProfileScrollListener(ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void loadMore() {
        // The next page is requested only when a request exists, none is loading, and the last page
        // is not in yet.
        if (profileActivity.galleryRequest != null && !profileActivity.galleryRequest.running &&
                !profileActivity.lastPageLoaded) {
            profileActivity.galleryRequest.pg++;
            profileActivity.loadContent();
        }
    }
}
