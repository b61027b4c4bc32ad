/*
 * Reads the bound album from the holder image's tag, opens a popup anchored on the recommends
 * counter, and starts one RPC that lists the users who recommended the post. The popup appears
 * before any data arrives. The error callback and the completion callback both receive the popup.
 * The completion callback also keeps the request so it can read the users from its result once
 * execute finishes.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Album;
import lv.zentabex.say.GetRecommendsRequest;
import lv.zentabex.say.request.GetRecommendsFields;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.bildes.R;

/**
 * Shows who recommended the post. It opens a popup titled with the count, then fills it from one
 * request for page 1 with up to 30 users.
 */
class PopularRecommendUsersClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    PopularRecommendUsersClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Album album = (Album)holder.image.getTag(R.id.gallery1);

        // A zero recommend count opens nothing.
        if (album.sayItem.recCount != 0) {
            // Anchored on recommendsText. A count of 8 gives the post_recommends string followed
            // by " (8)"; the value is the local recCount, which the recommend callbacks adjust by
            // one.
            PopupWindow popup = GalleryViewHolder.showPopup(holder.recommendsText, holder.getString(R.string.post_recommends) + " (" + album.sayItem.recCount + ")");

            GetRecommendsRequest request = new GetRecommendsRequest();
            // Pages start at 1 here; only this first page of 30 is ever fetched.
            request.page = 1;
            request.count = 30;
            // Recommends are looked up by the album's say item, as the recommend button sends it.
            request.sayId = album.sayItem.id;
            // Asks for the recommends fields, each user's title and image, and only the small
            // image size, which the loaded callback uses for avatars.
            request.addParams(
                    new GetRecommendsFields().finish(),
                    new UsersUserResponse().setTitle().setImage(),
                    new UsersImageResponse().setSmall()
            );

            // The popup shows its loading indicator until either callback hides it.
            new RpcClient(holder.itemView.getContext())
                    .addCall(request)
                    .setErrorCallback(new PopularRecommendUsersErrorCallback(this, popup))
                    .setCompletionCallback(new PopularRecommendUsersLoadedCallback(this, popup, request))
                    .execute();
        }
    }
}
