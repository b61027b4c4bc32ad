/*
 * Runs after the likers request succeeds. It hides the loading view, then inflates one
 * list_user_item row per user into the popup's popup_content layout. The request is the same
 * object PopularLikeUsersClickListener executed, so its response is read here. Rows are inflated
 * with the holder image's context, while Glide and the crop use the content layout's context.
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

/**
 * Fills the likes popup with one row per returned user, showing a round avatar and the title.
 */
class PopularLikeUsersLoadedCallback implements CompletionCallback {
    final PopularLikeUsersClickListener listener;
    final PopupWindow window;
    final LikeUsersRequest request;

    PopularLikeUsersLoadedCallback(PopularLikeUsersClickListener listener, PopupWindow window, LikeUsersRequest request) {
        this.listener = listener;
        this.window = window;
        this.request = request;
    }

    @Override
    public void onComplete() {
        // Hidden first, so an empty user list leaves a popup showing only its title.
        window.getContentView().findViewById(R.id.popup_loading).setVisibility(View.GONE);
        // The cast requires popup_content in the popup layout to be a LinearLayout.
        LinearLayout content = (LinearLayout) window.getContentView().findViewById(R.id.popup_content);

        LayoutInflater inflater = LayoutInflater.from(listener.holder.image.getContext());

        // Only page 1 is requested, so a count of 45 still lists at most 30 users. The title keeps
        // showing 45.
        for (final User user : request.getResponse().users) {
            // Inflated with content as parent only for layout params and not attached; addView
            // below attaches it in response order.
            View itemView = inflater.inflate(R.layout.list_user_item, content, false);

            // The avatar loads asynchronously with a circle crop. The row is added before the
            // image arrives.
            Glide.with(content.getContext())
                    .load(user.image.small)
                    .transform(new CircleCropTransformation(content.getContext()))
                    .into((ImageView) itemView.findViewById(R.id.icon));

            ((TextView) itemView.findViewById(R.id.title)).setText(user.title);

            content.addView(itemView);
        }
    }
}
