/*
 * Completes a like that started from a double tap, reaching the holder through
 * PhotoGestureListener's gallery field. It reads the count from the response of the LikeRequest it
 * holds, so it must only run after that request completes. The say item and the holder's button
 * and counter are updated from that value.
 */
package bildes.gallery;

import lv.zentabex.api.CompletionCallback;
import lv.zentabex.gallery2.Album;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.bildes.R;

/**
 * Same updates as PopularLikeAddedCallback: canLike becomes false, the icon turns red and the count
 * comes from the response.
 */
class PopularDoubleTapLikeAddedCallback implements CompletionCallback {
    final PhotoGestureListener parent;
    final Album album;
    final LikeRequest likeRequest;

    PopularDoubleTapLikeAddedCallback(PhotoGestureListener parent, Album album, LikeRequest likeRequest) {
        this.parent = parent;
        this.album = album;
        this.likeRequest = likeRequest;
    }

    @Override public void onComplete() {
        album.sayItem.canLike = false;
        // Overwrites any local count with the server value, for example 7 when others liked in the
        // meantime.
        album.sayItem.likeCount = likeRequest.getResponse().count;
        parent.gallery.likeButton.setImageResource(R.drawable.icon_like_red);
        // Set before animateLike; PopularCounterAnimatorListener reads this flag to choose which
        // side the new number enters from.
        parent.gallery.lastActionPositive = true;
        parent.gallery.animateLike(likeRequest.getResponse().count);
    }
}
