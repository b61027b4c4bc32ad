/*
 * Opens ProfileActivity for the author of the bound post, passing the user's id, title and image
 * links as extras. On API 21 and up, the holder's user image and title animate into the new screen
 * as shared elements.
 */
package bildes.gallery;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.ProfileActivity;
import lv.zentabex.bildes.R;

class ProfileOpenListener implements View.OnClickListener {
    final GalleryViewHolder holder;

    ProfileOpenListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        final ItemResponse tag = (ItemResponse) holder.image.getTag(R.id.gallery1);

        final Intent intent = new Intent( v.getContext(), ProfileActivity.class );
        // The clicked view must carry an Integer tag under R.id.user_title; a missing tag fails at
        // unboxing.
        intent.putExtra( "user_id", ((Integer) v.getTag( R.id.user_title )).intValue() );
        intent.putExtra( "user_title", tag.user.title );
        intent.putExtra( "user_image_small", tag.user.image.small );
        intent.putExtra( "user_image_large", tag.user.image.large );
        // The city is always sent as an empty string.
        intent.putExtra( "user_city", "" );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast requires the clicked view's context to be an AppCompatActivity.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (android.support.v7.app.AppCompatActivity) v.getContext(),
                    new Pair<View, String>( holder.userImage, "profileImage" ),
                    new Pair<View, String>(holder.userTitle, "profileTitle") );
            v.getContext().startActivity( intent, options.toBundle() );
        } else {
            v.getContext().startActivity( intent );
        }

    }
}
