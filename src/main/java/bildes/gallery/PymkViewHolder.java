/*
 * Holds a card with a profile avatar, title, mutual-friends count, a favorite button, three
 * gallery thumbnails and a see-more link. The constructor looks up each view with BaseViewHolder's
 * findView and wires the click listeners. It sets no content itself: the listeners read their data
 * from view tags. Thumbnail clicks go through GalleryClickListener to openGallery. openGallery
 * starts GalleryActivity for the clicked album and, from API 16, animates the thumbnail, avatar
 * and title into it as shared elements.
 */
package bildes.gallery;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lv.zentabex.gallery2.Album;
import lv.zentabex.bildes.GalleryActivity;
import lv.zentabex.bildes.R;

public class PymkViewHolder extends BaseViewHolder {
    public TextView profileTitle;
    /**
     * Also a shared element in openGallery, under the name "userImage".
     */
    public ImageView profileImage;
    public TextView mutualFriendsCount;
    /**
     * Its listener gets both the holder and the item view, so it can read the card's tag.
     */
    public ImageView addToFavorites;

    public ImageView firstGallery;
    public ImageView secondGallery;
    public ImageView thirdGallery;

    /**
     * Opens the profile through the same listener instance as the avatar.
     */
    public TextView seeMoreGalleries;

    public PymkViewHolder(View itemView) {
        super(itemView);
        // One listener serves both the avatar and the see-more text. It reads the Pymk from
        // itemView's plain tag.
        ProfileOpenClickListener profileListener = new ProfileOpenClickListener(this, itemView);

        // The views must be found before they are wired; findView looks them up in itemView.
        profileImage = (ImageView) findView(R.id.profile_image);
        profileImage.setOnClickListener(profileListener);

        profileTitle = (TextView) findView(R.id.profile_title);
        mutualFriendsCount = (TextView) findView(R.id.mutual_friends_count);

        addToFavorites = (ImageView) findView(R.id.add_to_favorites);
        // A separate listener from the profile one, though it is also given the item view.
        addToFavorites.setOnClickListener(new FavoriteClickListener(this, itemView));

        firstGallery = (ImageView) findView(R.id.gallery1);
        secondGallery = (ImageView) findView(R.id.gallery2);
        thirdGallery = (ImageView) findView(R.id.gallery3);

        // The three thumbnails share one listener. Each must carry its own Album under gallery1,
        // since openGallery reads the tag of the clicked view.
        GalleryClickListener galleryListener = new GalleryClickListener(this);
        firstGallery.setOnClickListener(galleryListener);
        secondGallery.setOnClickListener(galleryListener);
        thirdGallery.setOnClickListener(galleryListener);

        seeMoreGalleries = (TextView) findView(R.id.see_more_galleries);
        seeMoreGalleries.setOnClickListener(profileListener);
    }

    /**
     * Opens the album of the clicked thumbnail with comments hidden.
     */
    void openGallery(View view) {
        // The intent carries only the two extras below; the target activity loads the album by its
        // id.
        Intent intent = new Intent(view.getContext(), GalleryActivity.class);
        // Thumbnail opens start with comments hidden.
        intent.putExtra("showComments", false);
        // The clicked view, not the holder, supplies the album, so each thumbnail opens its own
        // album. A view with no gallery1 tag fails here.
        intent.putExtra("album_id", ((Album) view.getTag(R.id.gallery1)).albumId);
        // Scene transitions are only built from API 16; older devices take the plain start below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These transition names must match the views in GalleryActivity for the shared
            // elements to pair up. The cast requires the view's context to be of that type.
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) view.getContext(),
                            new Pair<View, String>(view, "firstImage"),
                            new Pair<View, String>(profileImage, "userImage"),
                            new Pair<View, String>(profileTitle, "userTitle")
                    );

            view.getContext().startActivity(intent, options.toBundle());
        } else {
            // Opens the same album without any shared-element animation.
            view.getContext().startActivity(intent);
        }
    }
}
