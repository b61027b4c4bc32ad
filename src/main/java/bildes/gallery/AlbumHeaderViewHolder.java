/*
 * Caches the views of an album header row so the binding code can fill the title, place, creation
 * date, tagged users and profile image without looking them up again. The constructor finds every
 * view once from itemView, attaches a ProfileImageClickListener to the image and makes taggedUsers
 * link-clickable.
 */
package bildes.gallery;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lv.zentabex.bildes.R;

public class AlbumHeaderViewHolder extends BaseViewHolder {
    public TextView title;
    public TextView place;
    public TextView created;
    public TextView taggedUsers;
    public ImageView image;

    public AlbumHeaderViewHolder(View itemView) {
        super(itemView);
        // The image has to be found before the listener below can be attached to it.
        image = (ImageView) itemView.findViewById(R.id.album_profile_image);
        // The listener reads the User from the clicked image's user_image tag, so binding must set
        // that tag.
        image.setOnClickListener(new ProfileImageClickListener(this));
        title = (TextView) itemView.findViewById(R.id.album_profile_title);
        place = (TextView) itemView.findViewById(R.id.album_place);
        created = (TextView) itemView.findViewById(R.id.album_created);
        taggedUsers = (TextView) itemView.findViewById(R.id.album_tagged_users);

        // Without this movement method, links in taggedUsers display but do not respond to taps.
        taggedUsers.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
