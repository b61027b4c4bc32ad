/*
 * Fills the like-users popup once its request succeeds. It hides the loading indicator, then adds
 * one row per returned user, in response order, each with a circle-cropped small image and the
 * user's title.
 */
package bildes.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import zentabex.utils.CircleCropTransformation;
import lv.zentabex.api.CompletionCallback;
import lv.zentabex.a.like.LikeUsersRequest;
import lv.zentabex.api.users2.User;
import lv.zentabex.bildes.R;

class LikeUsersLoadedCallback implements CompletionCallback {
    final LikeUsersClickListener parent;
    final PopupWindow popup;
    final LikeUsersRequest request;

    LikeUsersLoadedCallback(LikeUsersClickListener parent, PopupWindow popup, LikeUsersRequest request) {
        this.parent = parent;
        this.popup = popup;
        this.request = request;
    }


    @Override
    public void onComplete() {
        popup.getContentView().findViewById(R.id.popup_loading).setVisibility(View.GONE);
        LinearLayout container = (LinearLayout) popup.getContentView().findViewById(R.id.popup_content);

        final LayoutInflater inflater = LayoutInflater.from(parent.holder.image.getContext());

        // An empty user list adds no rows, leaving only the hidden loader.
        for (User user : request.getResponse().users) {
            // Inflating with attachToRoot false gives the row the container's layout parameters
            // without adding it; addView below attaches it.
            final View view = inflater.inflate(R.layout.list_user_item, container, false);

            Glide.with(container.getContext())
                    .load(user.image.small)
                    .transform(new CircleCropTransformation(container.getContext()))
                    .into((ImageView) view.findViewById(R.id.icon));

            ((TextView)view.findViewById(R.id.title)).setText(user.title);
            container.addView(view);
        }
    }
}
