/*
 * Toggles the recommendation of the bound post when clicked. A recommended post gets a cancel
 * request and any other gets a recommend request, both keyed by the item's id.
 */
package bildes.gallery;

import android.view.View;

import lv.zentabex.api.RpcClient;
import lv.zentabex.say.CancelRecommendRequest;
import lv.zentabex.say.RecommendRequest;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

class RecommendToggleClickListener implements View.OnClickListener {
    final GalleryViewHolder holder;

    RecommendToggleClickListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        final ItemResponse tag = (ItemResponse) holder.image.getTag(R.id.gallery1);

        // Items that cannot be recommended ignore the click and send no request.
        if (tag.canRecommend) {

            // The callbacks set recommended and change recCount by one only after the server
            // replies.
            if (tag.recommended) {
                final CancelRecommendRequest recRequest = new CancelRecommendRequest();

                recRequest.sayId = tag.id;
                recRequest.setCompletionCallback(new RecommendRemovedCallback(this, tag));
                new RpcClient(holder.countersLayout.getContext()).addCall(recRequest).execute();
            } else {
                final RecommendRequest recRequest = new RecommendRequest();

                recRequest.sayId = tag.id;
                recRequest.setCompletionCallback(new RecommendAddedCallback(this, tag));
                new RpcClient(holder.countersLayout.getContext()).addCall(recRequest).execute();
            }
        }
    }
}
