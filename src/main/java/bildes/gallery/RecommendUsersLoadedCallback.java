/*
 * Fills the recommend-users popup once its request completes. It hides the loading indicator and
 * adds one row per user from the result, each with a circle-cropped small image and the user's
 * title. It works like LikeUsersLoadedCallback but reads getResult() of a GetRecommendsRequest.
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
import lv.zentabex.say.GetRecommendsRequest;
import lv.zentabex.api.users2.User;
import lv.zentabex.bildes.R;

class RecommendUsersLoadedCallback implements CompletionCallback {
    final RecommendUsersClickListener parent;
    final PopupWindow popup;
    final GetRecommendsRequest request;

    RecommendUsersLoadedCallback(RecommendUsersClickListener parent, PopupWindow popup, GetRecommendsRequest request) {
        this.parent = parent;
        this.popup = popup;
        this.request = request;
    }


    @Override
    public void onComplete() {
        popup.getContentView().findViewById(R.id.popup_loading).setVisibility(View.GONE);
        LinearLayout container = (LinearLayout) popup.getContentView().findViewById(R.id.popup_content);

        final LayoutInflater inflater = LayoutInflater.from(parent.holder.image.getContext());

        // Rows follow the order of the returned users; an empty list adds nothing, leaving the
        // popup with no rows.
        for (User user : request.getResult().users) {
            // attachToRoot false lets the row take the container's layout parameters; addView
            // attaches it.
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
