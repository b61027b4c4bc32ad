/*
 * Toggles follow state for the user of a Pymk row by sending a FollowRequest through RpcClient.
 * The Pymk is read from tagView's tag at click time, not from the clicked view.
 */
package bildes.gallery;

import android.view.View;

import lv.zentabex.api.RpcClient;
import lv.zentabex.gallery2.Pymk;
import lv.zentabex.say.FollowRequest;
import lv.zentabex.api.users2.UserDefault;

class FavoriteClickListener implements View.OnClickListener {

    final PymkViewHolder holder;
    final View tagView;

    FavoriteClickListener(PymkViewHolder holder, View tagView) {

        this.holder = holder;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        final Pymk pymk = (Pymk) tagView.getTag();

        FollowRequest followUnfollowRequest = new FollowRequest();
        // The request asks for the opposite of the current isFavorite. FavoriteToggledCallback
        // gets that same target and applies it once the call completes.
        followUnfollowRequest.follow = !((UserDefault) pymk.user).isFavorite;
        followUnfollowRequest.userId = pymk.user.id;

        followUnfollowRequest.setCompletionCallback(new FavoriteToggledCallback(this, pymk, followUnfollowRequest.follow));

        new RpcClient(holder.itemView.getContext()).addCall(followUnfollowRequest).execute();
    }
}
