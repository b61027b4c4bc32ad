/*
 * Binds a user's profile and stats into a ProfileHeaderViewHolder header: video, picture and album
 * counts, name, city and images. bindProfile sets everything, including the avatar and background
 * image. bindAnimated with animate true updates only the text fields and leaves the images as they
 * are. Both paths end by animating the counters and the favorite button to full opacity and zero
 * vertical offset.
 */
package bildes.items;

import android.view.View;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.ProfileHeaderViewHolder;

import com.bumptech.glide.Glide;

import lv.zentabex.api.users2.User;
import lv.zentabex.api.users2.UserDefault;
import lv.zentabex.bildes.R;
import lv.zentabex.gallery2.UserStatsResponse;

public class ProfileItem extends BaseItem {
    public User profile;
    public UserStatsResponse stats;

    public ProfileItem(User profile, UserStatsResponse stats) {
        // The item id is fixed at 0 whatever the profile.
        super(0, R.layout.list_profile_item);
        this.profile = profile;
        this.stats = stats;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        bindProfile((ProfileHeaderViewHolder) holder);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return newHolder(view);
    }

    /**
     * With animate false this just delegates to bindProfile; with true, the avatar and background
     * are not reloaded.
     */
    public void bindAnimated(ProfileHeaderViewHolder holder, boolean animate) {
        if (!animate) {
            bindProfile(holder);
        } else {
            holder.videosCount.setText(String.valueOf(stats.videoCount));
            holder.picturesCount.setText(String.valueOf(stats.pictureCount));
            holder.galleriesCount.setText(String.valueOf(stats.albumCount));
            holder.username.setText(profile.title);

            // City is read only from UserDefault profiles; any other User type gets an empty
            // string.
            if (profile instanceof UserDefault) {
                holder.profileText.setText(((UserDefault) profile).city);
            } else {
                holder.profileText.setText("");
            }

            holder.userCounters.animate().alpha(1).translationY(0);
            holder.favoriteButton.animate().alpha(1).translationY(0);
        }
    }

    public void bindProfile(ProfileHeaderViewHolder holder) {
        holder.videosCount.setText(String.valueOf(stats.videoCount));
        holder.picturesCount.setText(String.valueOf(stats.pictureCount));
        holder.galleriesCount.setText(String.valueOf(stats.albumCount));
        holder.username.setText(profile.title);
        holder.setImage(profile.image.large);

        if (profile instanceof UserDefault) {
            holder.profileText.setText(((UserDefault) profile).city);
        } else {
            holder.profileText.setText("");
        }
        // The background is loaded through the application context, so the Glide request follows
        // the application's lifecycle rather than the view's activity.
        Glide.with(holder.backgroundImage.getContext().getApplicationContext())
                .load(profile.image.large)
                .into(holder.backgroundImage);

        holder.userCounters.animate().alpha(1).translationY(0);
        holder.favoriteButton.animate().alpha(1).translationY(0);
    }

    public ProfileHeaderViewHolder newHolder(View view) {
        return new ProfileHeaderViewHolder(view);
    }
}
