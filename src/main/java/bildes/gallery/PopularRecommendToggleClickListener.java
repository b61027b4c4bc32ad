/*
 * Sends a recommend or a cancel for the post bound to the holder and leaves every local change to
 * the completion callback. The album is read from the image's gallery1 tag on each click. The
 * callback receives this listener and that album so it can update the say item and reach the
 * holder's views. Only a completion callback is registered; no error callback is set here.
 */
package bildes.gallery;

import android.view.View;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Album;
import lv.zentabex.say.CancelRecommendRequest;
import lv.zentabex.say.RecommendRequest;
import lv.zentabex.bildes.R;

class PopularRecommendToggleClickListener implements View.OnClickListener {
    /**
     * Holder whose image tag supplies the album and whose recommends views the callbacks update.
     */
    final PostViewHolder gallery;
    PopularRecommendToggleClickListener(PostViewHolder gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        final Album album = (Album) gallery.image.getTag(R.id.gallery1);
        // Items that cannot be recommended ignore the tap: no request is sent and nothing changes.
        if (album.sayItem.canRecommend) {
            // recommended decides the direction: a recommended item sends a cancel, any other item
            // sends a recommend. Both requests use the say item's id, not the like id.
            if (album.sayItem.recommended) {
                CancelRecommendRequest cancelRecommendRequest = new CancelRecommendRequest();
                cancelRecommendRequest.sayId = album.sayItem.id;

                cancelRecommendRequest.setCompletionCallback(new PopularRecommendRemovedCallback(this, album));

                // recommended only changes in the callback, so two quick taps both send a cancel.
                new RpcClient(gallery.itemView.getContext()).addCall(cancelRecommendRequest).execute();

            } else {
                RecommendRequest recommendRequest = new RecommendRequest();
                recommendRequest.sayId = album.sayItem.id;

                recommendRequest.setCompletionCallback(new PopularRecommendAddedCallback(this, album));

                // A new RpcClient is built for each tap, as in the cancel branch.
                new RpcClient(gallery.itemView.getContext()).addCall(recommendRequest).execute();
            }
        }
    }
}
