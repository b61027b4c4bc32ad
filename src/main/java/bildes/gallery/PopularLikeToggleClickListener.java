/*
 * Sends a like or a dislike for the photo bound to the holder, chosen by the say item's canLike
 * flag. Both requests ask for all LikeGetFields and target the say item's likeType and likeId.
 * Each gets a completion callback that holds this listener, the album and the request, so it can
 * read the response count and reach the holder's views. Nothing local changes until that callback
 * runs.
 */
package bildes.gallery;

import android.view.View;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Album;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.a.like.fields.LikeGetFields;
import lv.zentabex.bildes.R;

/**
 * Toggles the like on the photo in the holder. The request sent follows the last confirmed like
 * state, which only the completion callbacks change.
 */
class PopularLikeToggleClickListener implements View.OnClickListener {

    /**
     * Holder whose image tag supplies the album and whose button and counter the callbacks update.
     */
    final PostViewHolder gallery;
    PopularLikeToggleClickListener(PostViewHolder gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        // The image must carry its Album under the gallery1 key. A missing tag gives a null album,
        // which fails on sayItem.
        final Album album = (Album) gallery.image.getTag(R.id.gallery1);
        // canLike false is taken as already liked, so the tap sends a dislike instead.
        if (album.sayItem.canLike) {
            LikeRequest likeRequest = new LikeRequest();
            likeRequest.addParam(new LikeGetFields().allFields());
            likeRequest.itemType = album.sayItem.likeType;
            likeRequest.itemId = album.sayItem.likeId;
            likeRequest.setCompletionCallback(new PopularLikeAddedCallback(this, album, likeRequest));

            // A new RpcClient is built per tap. Two quick taps before a completion both read the
            // same canLike value and send the same request.
            new RpcClient(gallery.itemView.getContext()).addCall(likeRequest).execute();
        } else {
            LikeDislikeRequest likeRequest = new LikeDislikeRequest();
            likeRequest.addParam(new LikeGetFields().allFields());
            likeRequest.itemType = album.sayItem.likeType;
            likeRequest.itemId = album.sayItem.likeId;
            likeRequest.setCompletionCallback(new PopularLikeRemovedCallback(this, album, likeRequest));

            // Same shape as the like branch; only the request type and the callback differ.
            new RpcClient(gallery.itemView.getContext()).addCall(likeRequest).execute();

        }
    }
}
