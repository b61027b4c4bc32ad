/*
 * Opens the profile of a post's author when the avatar or name is clicked. It builds the intent
 * from the Album tagged on the holder's first image and from the user id tagged on the clicked
 * view, and uses a shared-element transition on Lollipop and newer.
 */
package bildes.gallery;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import lv.zentabex.gallery2.Album;
import lv.zentabex.bildes.ProfileActivity;
import lv.zentabex.bildes.R;

class ProfileClickListener implements View.OnClickListener {
    final PostViewHolder holder;

    ProfileClickListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // This is the same tag that openGallery reads, and it must be set before any click.
        Album album = (Album)holder.image.getTag(R.id.gallery1);

        Intent intent = new Intent(view.getContext(), ProfileActivity.class);
        // The cast unboxes the tag, so it must hold an Integer under R.id.user_title.
        intent.putExtra("user_id", (int)view.getTag(R.id.user_title));
        intent.putExtra("user_title", album.user.title);
        intent.putExtra("user_image_small", album.user.image.small);
        intent.putExtra("user_image_large", album.user.image.large);
        intent.putExtra("user_city", "");

        // The threshold here is Lollipop, while openGallery uses Jelly Bean.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (android.support.v7.app.AppCompatActivity) view.getContext(),
                    new Pair<>(holder.userImage, "profileImage"),
                    new Pair<>(holder.userTitle, "profileTitle"));

            view.getContext().startActivity(intent, options.toBundle());
        } else {
            view.getContext().startActivity(intent);
        }
    }
}
