/*
 * Opens ProfileActivity for the author of the comment bound to the holder. It passes the user's
 * id, title, small and large image and city as extras. On Lollipop and later the avatar and name
 * become shared elements of the transition.
 */
package bildes.gallery;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import bildes.items.CommentItem;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.ProfileActivity;
import lv.zentabex.bildes.R;

class UserProfileClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    UserProfileClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Reads the same comments_view-keyed tag on the profile icon as the like listener.
        CommentItem tag = (CommentItem) holder.profileIcon.getTag(R.id.comments_view);
        Intent intent = new Intent(view.getContext(), ProfileActivity.class);
        intent.putExtra("user_id", tag.comment.user.id);
        intent.putExtra("user_title", tag.comment.user.title);
        // The user's image must be non-null, or reading small or large throws.
        intent.putExtra("user_image_small", tag.comment.user.image.small);
        intent.putExtra("user_image_large", tag.comment.user.image.large);
        // Only UserDefault users carry a city. Any other user type sends an empty string.
        intent.putExtra("user_city", tag.comment.user instanceof UserDefault ? ((UserDefault) tag.comment.user).city : "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the view's context to be an AppCompatActivity. The transition
            // names must match the profile screen's shared elements.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) view.getContext(),
                    new Pair<View, String>(holder.profileIcon, "profileImage"),
                    new Pair<View, String>(holder.profileTitle, "profileTitle"));
            // The options bundle carries the shared-element transition. The pre-Lollipop branch
            // starts the same intent without it.
            view.getContext().startActivity(intent, options.toBundle());
        } else {
            view.getContext().startActivity(intent);
        }
    }
}
