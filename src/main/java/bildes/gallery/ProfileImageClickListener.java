/*
 * Opens ProfileActivity for the User tagged on the clicked view under R.id.user_image. It passes
 * the id, title, both image sizes and city as extras. On Lollipop and later it starts a
 * shared-element transition that pairs the holder's image and title with the names profileImage
 * and profileTitle.
 */
package bildes.gallery;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import lv.zentabex.api.users2.User;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.ProfileActivity;
import lv.zentabex.bildes.R;

class ProfileImageClickListener implements View.OnClickListener {
    final AlbumHeaderViewHolder holder;

    ProfileImageClickListener(AlbumHeaderViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        User user = (User) v.getTag(R.id.user_image);
        Intent intent = new Intent(v.getContext(), ProfileActivity.class);

        intent.putExtra("user_id", user.id);
        intent.putExtra("user_title", user.title);
        intent.putExtra("user_image_small", user.image.small);
        intent.putExtra("user_image_large", user.image.large);
        // Only UserDefault has a city; for any other User type an empty string is sent.
        intent.putExtra("user_city", user instanceof UserDefault ? ((UserDefault) user).city : "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The view's context is cast to AppCompatActivity, so this listener has to be attached
            // to a view hosted in one.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) v.getContext(),
                            new Pair<View, String>(holder.image, "profileImage"),
                            new Pair<View, String>(holder.title, "profileTitle")
                    );
            v.getContext().startActivity(intent, options.toBundle());
        } else {
            // Below Lollipop the activity starts plainly, with no shared elements.
            v.getContext().startActivity(intent);
        }
    }
}
