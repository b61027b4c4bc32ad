/*
 * Shows who liked the bound item. It opens a popup titled with the like count, then requests
 * liking users. The completion callback fills the popup, and the error callback stops its loading
 * indicator.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.RpcClient;
import lv.zentabex.a.like.LikeUsersRequest;
import lv.zentabex.a.like.fields.LikeUsersFields;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.bildes.R;

class LikeUsersClickListener implements View.OnClickListener {
    final GalleryViewHolder holder;

    LikeUsersClickListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        final ItemResponse tag = (ItemResponse) holder.image.getTag(R.id.gallery1);

        // With zero likes no popup opens and no request is sent.
        if (tag.likeCount != 0) {
            // The popup is shown before the request, so it is on screen while data loads; for 5
            // likes the title ends in " (5)".
            final PopupWindow popup = GalleryViewHolder.showPopup(holder.postLikes, holder.getString(R.string.post_likes) + " (" + tag.likeCount + ")");

            final LikeUsersRequest request = new LikeUsersRequest();
            request.itemType = tag.likeType;
            request.itemId = tag.likeId;
            // Asks for page 1 with a count of 30.
            request.page = 1;
            request.count = 30;
            request.addParams(new LikeUsersFields().allFields(),
                    new UsersUserResponse().setTitle().setImage(),
                    new UsersImageResponse().setSmall());

            new RpcClient(holder.countersLayout.getContext())
                    .addCall(request)
                    .setErrorCallback(new LikeUsersErrorCallback(this, popup))
                    .setCompletionCallback(new LikeUsersLoadedCallback(this, popup, request))
                    .execute();
        }


    }
}
