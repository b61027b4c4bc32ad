/*
 * Handles gestures on a post's photo. A confirmed single tap opens the gallery through the
 * PostViewHolder. A double tap sends a like or a dislike for the Album's sayItem through
 * RpcClient. Each request carries its own completion callback, PopularDoubleTapLikeAddedCallback
 * or PopularDoubleTapLikeRemovedCallback, which gets this listener, the album and the request.
 */
package bildes.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Album;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.a.like.fields.LikeGetFields;
import lv.zentabex.bildes.R;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PostViewHolder gallery;

    PhotoGestureListener(PostViewHolder gallery) {
        this.gallery = gallery;
    }

    /**
     * Returning true from onDown claims the gesture; without it, GestureDetector would not go on
     * to report the taps that follow.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    /**
     * A tap is confirmed only after the double-tap window passes, so a double tap never also opens
     * the gallery.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        gallery.openGallery(false);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        final Album album = (Album) gallery.image.getTag(R.id.gallery1);
        // Same toggle as PopularLikeToggleClickListener: canLike false sends a dislike. The Album must be
        // tagged on the image under gallery1.
        if (album.sayItem.canLike) {

            LikeRequest likeRequest = new LikeRequest();
            // Both branches request every LikeGetFields field and address the item by likeType and
            // likeId; only the request class and the callback differ.
            likeRequest.addParam(new LikeGetFields().allFields());
            likeRequest.itemType = album.sayItem.likeType;
            likeRequest.itemId = album.sayItem.likeId;
            likeRequest.setCompletionCallback(new PopularDoubleTapLikeAddedCallback(this, album, likeRequest));

            new RpcClient(gallery.itemView.getContext()).addCall(likeRequest).execute();
        } else {

            LikeDislikeRequest likeRequest = new LikeDislikeRequest();
            likeRequest.addParam(new LikeGetFields().allFields());
            likeRequest.itemType = album.sayItem.likeType;
            likeRequest.itemId = album.sayItem.likeId;
            likeRequest.setCompletionCallback(new PopularDoubleTapLikeRemovedCallback(this, album, likeRequest));

            new RpcClient(gallery.itemView.getContext()).addCall(likeRequest).execute();

        }
        return true;
    }
}
