/*
 * Completes an unlike that started from a double tap, reaching the holder through
 * PhotoGestureListener's gallery field. It reads the count from the response of the
 * LikeDislikeRequest it holds, so it must only run after that request completes. It then resets
 * canLike so the next like action sends a like again.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.bildes.R;

/**
 * Same updates as PopularLikeRemovedCallback: canLike returns to true, the icon turns gray and the count
 * comes from the response.
 */
class PopularDoubleTapLikeRemovedCallback implements CompletionCallback {
    final PhotoGestureListener parent;
    final Album album;
    final LikeDislikeRequest likeRequest;

    PopularDoubleTapLikeRemovedCallback(PhotoGestureListener parent, Album album, LikeDislikeRequest likeRequest) {
        this.parent = parent;
        this.album = album;
        this.likeRequest = likeRequest;
    }

    @Override public void onComplete() {
        album.sayItem.canLike = true;
        // Overwrites the local count with the server value rather than decrementing it.
        album.sayItem.likeCount = likeRequest.getResponse().count;
        parent.gallery.likeButton.setImageResource(R.drawable.icon_like_gray);
        // Set before animateLike, so the animation reads false and the new number rolls in from
        // the negative side.
        parent.gallery.lastActionPositive = false;
        parent.gallery.animateLike(likeRequest.getResponse().count);
    }
}
