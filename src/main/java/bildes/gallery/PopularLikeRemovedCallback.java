/*
 * Runs when the LikeDislikeRequest from PopularLikeToggleClickListener completes and applies the
 * result to the say item and the holder's button and counter. The request is kept so its response
 * can be read here. It mirrors PopularLikeAddedCallback with the flag, icon and direction
 * reversed.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.bildes.R;

/**
 * Applies a confirmed unlike. canLike returns to true and the button turns gray.
 */
class PopularLikeRemovedCallback implements CompletionCallback {
    final PopularLikeToggleClickListener parent;
    final Album album;
    final LikeDislikeRequest likeRequest;

    PopularLikeRemovedCallback(PopularLikeToggleClickListener parent, Album album, LikeDislikeRequest likeRequest) {
        this.parent = parent;
        this.album = album;
        this.likeRequest = likeRequest;
    }

    @Override public void onComplete() {
        album.sayItem.canLike = true;
        // The count is read from the response, so any stale local count is overwritten.
        album.sayItem.likeCount = likeRequest.getResponse().count;
        // Must be set before animateLike so the number rolls in from the negative side; the icon
        // change below may run in either order.
        parent.gallery.lastActionPositive = false;
        parent.gallery.animateLike(likeRequest.getResponse().count);
        parent.gallery.likeButton.setImageResource(R.drawable.icon_like_gray);
    }
}
