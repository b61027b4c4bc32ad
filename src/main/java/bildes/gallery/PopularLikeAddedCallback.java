/*
 * Runs when the LikeRequest from PopularLikeToggleClickListener completes and applies the result
 * to the say item and the holder's like button and counter. The request is kept so its response
 * can be read here. Because canLike only changes in this callback and its removal counterpart, the
 * toggle's next choice always follows the server.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.bildes.R;

/**
 * Applies a confirmed like. canLike becomes false, so the next tap sends a dislike.
 */
class PopularLikeAddedCallback implements CompletionCallback {
    final PopularLikeToggleClickListener parent;
    final Album album;
    final LikeRequest likeRequest;

    PopularLikeAddedCallback(PopularLikeToggleClickListener parent, Album album, LikeRequest likeRequest) {
        this.parent = parent;
        this.album = album;
        this.likeRequest = likeRequest;
    }

    @Override public void onComplete() {
        album.sayItem.canLike = false;
        // The count is read from the server response, not incremented locally, so it matches the
        // server.
        album.sayItem.likeCount = likeRequest.getResponse().count;
        // Set before animateLike, so PopularCounterAnimatorListener rolls the new number in from
        // below.
        parent.gallery.lastActionPositive = true;
        parent.gallery.likeButton.setImageResource(R.drawable.icon_like_red);
        parent.gallery.animateLike(likeRequest.getResponse().count);
    }
}
