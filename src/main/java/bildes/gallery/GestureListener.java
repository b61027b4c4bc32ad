/*
 * Turns gestures on the holder's image into actions. A double tap reads the bound item from the
 * image tag and sends a like or unlike call through RpcClient, whose completion callback handles
 * the reply. GestureTouchListener feeds events to this class through the holder's gesture
 * detector.
 */
package bildes.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;

import lv.zentabex.api.RpcClient;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.a.like.fields.LikeGetFields;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

/**
 * Handles taps on the gallery image. A single tap opens the gallery, and a double tap likes or
 * unlikes.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final GalleryViewHolder holder;

    GestureListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event lets the detector keep receiving the rest of the
        // gesture; false would stop taps from being detected.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        holder.openGallery(false);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        final ItemResponse tag = (ItemResponse) holder.image.getTag(R.id.gallery1);

        // canLike reflects the item's current state, so repeated double taps alternate between
        // like and unlike as replies arrive.
        if (tag.canLike) {
            final LikeRequest request = new LikeRequest();
            request.itemType = tag.likeType;
            request.itemId = tag.likeId;

            request.addParams(new LikeGetFields().allFields());
            request.setCompletionCallback(new FeedDoubleTapLikeAddedCallback(this, tag, request));
            new RpcClient(holder.countersLayout.getContext()).addCall(request).execute();
        } else {
            final LikeDislikeRequest request = new LikeDislikeRequest();
            request.addParams(new LikeGetFields().allFields());
            request.itemType = tag.likeType;
            request.itemId = tag.likeId;

            request.setCompletionCallback(new FeedDoubleTapLikeRemovedCallback(this, tag, request));
            new RpcClient(holder.countersLayout.getContext()).addCall(request).execute();
        }
        return true;
    }
}
