/*
 * Reads the bound album from the holder image's tag, opens a popup anchored on the likes counter,
 * and starts one RPC that lists the users who liked it. The popup appears before any data arrives.
 * The error callback and the completion callback both receive the popup. The completion callback
 * also keeps the request so it can read the users from its response once execute finishes.
 */
package bildes.gallery;

import android.view.View;
import android.widget.PopupWindow;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Album;
import lv.zentabex.a.like.LikeUsersRequest;
import lv.zentabex.a.like.fields.LikeUsersFields;
import lv.zentabex.api.users.response.UsersImageResponse;
import lv.zentabex.api.users.response.UsersUserResponse;
import lv.zentabex.bildes.R;

/**
 * Shows who liked the post. It opens a popup titled with the count, then fills it from one request
 * for page 1 with up to 30 users.
 */
class PopularLikeUsersClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    PopularLikeUsersClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        Album album = (Album)holder.image.getTag(R.id.gallery1);

        // A zero like count opens nothing.
        if (album.sayItem.likeCount != 0) {
            // Anchored on likesText. A count of 12 gives the post_likes string followed by "
            // (12)"; the value is the local likeCount, which the like callbacks refresh.
            PopupWindow popup = GalleryViewHolder.showPopup(holder.likesText, holder.getString(R.string.post_likes) + " (" + album.sayItem.likeCount + ")");

            LikeUsersRequest request = new LikeUsersRequest();
            // Likes are looked up by the say item's type and id, not by the album id.
            request.itemType = album.sayItem.likeType;
            request.itemId = album.sayItem.likeId;
            // Pages start at 1 here; only this first page of 30 is ever fetched.
            request.page = 1;
            request.count = 30;
            // Asks for all like-user fields, each user's title and image, and only the small image
            // size, which the loaded callback uses for avatars.
            request.addParams(
                    new LikeUsersFields().allFields(),
                    new UsersUserResponse().setTitle().setImage(),
                    new UsersImageResponse().setSmall()
            );

            // The popup shows its loading indicator until either callback hides it.
            new RpcClient(holder.itemView.getContext())
                    .addCall(request)
                    .setErrorCallback(new PopularLikeUsersErrorCallback(this, popup))
                    .setCompletionCallback(new PopularLikeUsersLoadedCallback(this, popup, request))
                    .execute();
        }
    }
}
