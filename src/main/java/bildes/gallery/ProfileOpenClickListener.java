/*
 * Opens ProfileActivity for the user of a Pymk row. The Pymk comes from tagView's tag rather than
 * from the clicked view, so any view given this listener opens the profile tagged on tagView. It
 * sends the same extras as ProfileImageClickListener and animates the holder's profileImage and
 * profileTitle.
 */
package bildes.gallery;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import lv.zentabex.gallery2.Pymk;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.ProfileActivity;

class ProfileOpenClickListener implements View.OnClickListener {
    final PymkViewHolder holder;
    final View tagView;
    ProfileOpenClickListener(PymkViewHolder holder, View tagView) {

        this.holder = holder;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        Pymk pymk = (Pymk) tagView.getTag();

        Intent intent = new Intent(v.getContext(), ProfileActivity.class);
        intent.putExtra("user_id", pymk.user.id);
        intent.putExtra("user_title", pymk.user.title);
        intent.putExtra("user_image_small", pymk.user.image.small);
        intent.putExtra("user_image_large", pymk.user.image.large);
        // Here the user is cast to UserDefault with no check, so the Pymk must carry a UserDefault
        // for this line to run.
        intent.putExtra("user_city", ((UserDefault) pymk.user).city);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Shared-element names match the ones ProfileImageClickListener uses, so
            // ProfileActivity receives the same transition whichever list opened it.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) v.getContext(),
                            new Pair<View, String>(holder.profileImage, "profileImage"),
                            new Pair<View, String>(holder.profileTitle, "profileTitle")
                    );
            v.getContext().startActivity(intent, options.toBundle());
        } else {
            v.getContext().startActivity(intent);
        }
    }
}
