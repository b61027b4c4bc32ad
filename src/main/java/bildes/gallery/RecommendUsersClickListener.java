/*
 * Handles a tap on a post's recommendation counter. It reads the post stored as the image's tag,
 * opens the titled popup, then sends one RPC for the recommenders. The popup goes to the two
 * callbacks, which fill it or give up. Nothing is cached, so each tap opens a new popup and sends
 * a new request.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.RpcClient;
import lv.zentabex.say.GetRecommendsRequest;
import lv.zentabex.say.request.GetRecommendsFields;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.bildes.R;

/**
 * Opens a popup listing the users who recommended the post.
 */
class RecommendUsersClickListener implements View.OnClickListener {
    /**
     * The view holder that supplies the post tag, the popup's first argument and the request's
     * context.
     */
    final GalleryViewHolder holder;

    RecommendUsersClickListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // A bound post is assumed here: a missing tag makes the recCount read below throw.
        final ItemResponse tag = (ItemResponse) holder.image.getTag(R.id.gallery1);

        // A zero count opens nothing and sends no request.
        if (tag.recCount != 0) {
            // The popup opens before loading and is titled with the count, e.g. "(12)".
            final PopupWindow popup = GalleryViewHolder.showPopup(holder.postRecommends, holder.getString(R.string.post_recommends) + " (" + tag.recCount + ")");

            final GetRecommendsRequest request = new GetRecommendsRequest();
            // Only the first page, at most 30 users, is requested.
            request.page = 1;
            request.count = 30;
            // The post id selects whose recommenders come back.
            request.sayId = tag.id;
            // Asks only for each user's title and image, and for the small image size.
            request.addParams(new GetRecommendsFields().finish(),
                    new UsersUserResponse().setTitle().setImage(),
                    new UsersImageResponse().setSmall());

            // Both callbacks get the popup so each can hide its loading indicator.
            new RpcClient(holder.countersLayout.getContext())
                    .addCall(request)
                    .setErrorCallback(new RecommendUsersErrorCallback(this, popup))
                    .setCompletionCallback(new RecommendUsersLoadedCallback(this, popup, request))
                    .execute();
        }
    }
}
