/*
 * Sends a like or unlike for the item bound to the holder's image when the like button is clicked.
 * Both requests ask for all LikeGetFields and carry the item's like type and id. The matching
 * callback then updates the item, the holder's icon and its counter.
 */
package bildes.gallery;

import android.view.View;

import lv.zentabex.api.RpcClient;
import lv.zentabex.a.like.LikeDislikeRequest;
import lv.zentabex.a.like.LikeRequest;
import lv.zentabex.a.like.fields.LikeGetFields;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

class LikeToggleClickListener implements View.OnClickListener {
    final GalleryViewHolder holder;

    LikeToggleClickListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The item is read at click time, so each click acts on the current canLike value; a click
        // after a reply has arrived sends the opposite call.
        final ItemResponse tag = (ItemResponse) holder.image.getTag(R.id.gallery1);

        if (tag.canLike) {

            final LikeRequest likeRequest = new LikeRequest();

            likeRequest.addParams(new LikeGetFields().allFields());
            likeRequest.itemType = tag.likeType;
            likeRequest.itemId = tag.likeId;
            likeRequest.setCompletionCallback(new LikeAddedCallback(this, tag, likeRequest));
            new RpcClient(holder.countersLayout.getContext()).addCall(likeRequest).execute();
        } else {
            final LikeDislikeRequest unlikeRequest = new LikeDislikeRequest();
            unlikeRequest.addParams(new LikeGetFields().allFields());
            unlikeRequest.itemType = tag.likeType;
            unlikeRequest.itemId = tag.likeId;
            unlikeRequest.setCompletionCallback(new LikeRemovedCallback(this, tag, unlikeRequest));
            new RpcClient(holder.countersLayout.getContext()).addCall(unlikeRequest).execute();

        }
    }
}
