/*
 * Finds the views of a profile header and prepares its entrance. The counters block and the
 * favorite button start fully transparent and are then pushed down by their own height, so both
 * sit hidden below their layout positions. setImage loads the profile picture through Glide with a
 * circle crop.
 */
package bildes.gallery;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import zentabex.utils.CircleCropTransformation;
import lv.zentabex.bildes.R;

public class ProfileHeaderViewHolder extends BaseViewHolder {
    public ImageView profileImage;
    public TextView username;
    public TextView profileText;
    public ImageView backgroundImage;
    public TextView picturesCount;
    public TextView videosCount;
    public TextView galleriesCount;
    public View userCounters;
    public View revealView;

    public View favoriteButton;
    public TextView favoriteButtonText;

    public ProfileHeaderViewHolder(View itemView) {
        super(itemView);
        backgroundImage = (ImageView) findView(R.id.profile_image_background);
        profileImage = (ImageView) findView(R.id.profile_image);
        username = (TextView) findView(R.id.profile_username);
        profileText = (TextView) findView(R.id.profile_text);
        favoriteButton = findView(R.id.favorite_buttom);
        favoriteButtonText = (TextView) findView(R.id.favorite_button_text);
        picturesCount = (TextView) findView(R.id.pictures_count);
        videosCount = (TextView) findView(R.id.videos_count);
        galleriesCount = (TextView) findView(R.id.galleries_count);
        userCounters = findView(R.id.user_counters);
        revealView = findView(R.id.reveal_view);


        // Alpha can be set at once, but the offset needs a measured height. It is therefore posted
        // to run later through CountersOffsetRunnable, and the favorite button below is handled
        // the same way.
        userCounters.setAlpha(0);
        userCounters.post(new CountersOffsetRunnable(this));

        favoriteButton.setAlpha(0);
        favoriteButton.post(new FavoriteOffsetRunnable(this));
    }

    public void setImage(String image) {
        Log.e("D", "setImage: " + image);
        // Glide is bound to the application context, so the load follows the application's
        // lifecycle rather than the activity's. The circle crop uses profileImage's own context.
        Glide.with(profileImage.getContext().getApplicationContext())
                .load(image)
                .transform(new CircleCropTransformation(profileImage.getContext()))
                .into(profileImage);
    }
}
