/*
 * Binds an album header row: the author's circular avatar and title, a relative creation time and,
 * when the album carries its post (sayItem), that post's place and a comma-separated list of
 * tagged users rendered as HTML. bind casts its holder to AlbumHeaderViewHolder, the type
 * createViewHolder builds through makeHolder, so the two methods must stay paired.
 */
package bildes.items;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.AlbumHeaderViewHolder;

import zentabex.utils.CircleCropTransformation;
import zentabex.utils.RelativeDateFormatter;

import lv.zentabex.gallery2.Album;
import lv.zentabex.api.say.SayWith;
import lv.zentabex.bildes.R;

public class AlbumItem extends BaseItem {

    public Album album;

    public AlbumItem(Album album) {
        // Every album row gets the fixed id -1, so ids cannot tell two album rows apart.
        super(-1l, R.layout.list_album_item);

        this.album = album;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindAlbum((AlbumHeaderViewHolder) viewHolder);
    }

    public void bindAlbum(AlbumHeaderViewHolder item) {
        Glide
                .with(item.image.getContext())
                .load(album.user.image.small)
                .transform(new BitmapTransformation[]{
                        new CircleCropTransformation(item.image.getContext())})
                .into(item.image);

        item.title.setText(album.user.title);

        // The User object is stored on the avatar under the R.id.user_image key, where any code
        // reading that key finds it.
        item.image.setTag(R.id.user_image, album.user);

        item.created.setText(RelativeDateFormatter.formatRelativeTime(album.created, true, item.created.getContext(), 3));


        // Each step of the chain is checked, so a missing post, content, place or name hides the
        // place view and a reused holder keeps no earlier album's place.
        if (album.sayItem != null && album.sayItem.content != null && album.sayItem.content.place != null && album.sayItem.content.place.name != null) {
            item.place.setVisibility(View.VISIBLE);
            item.place.setText(album.sayItem.content.place.name);
        } else {
            item.place.setVisibility(View.GONE);
        }

        item.taggedUsers.setVisibility(album.sayItem != null && album.sayItem.withUsers.size() > 0 ? View.VISIBLE : View.GONE);

        StringBuilder tagsString = new StringBuilder();

        // An album loaded on its own (Gallery__GetAlbumItems) comes without its post: no tagged users.
        if (album.sayItem != null) for (SayWith withItemRecipient : album.sayItem.withUsers) {
            // The first entry gets no leading separator and later ones get ", ". A userId above 0
            // makes a link carrying that id, and other entries stay plain text. Titles are
            // HTML-encoded, so markup in a name stays literal. Example: A with id 7 and then B
            // with id 0 give a link for A, then ", B".
            if (tagsString.length() == 0) {
                if (withItemRecipient.userId > 0) {
                    tagsString.append("<a href=\"bildes://zentabex.lv/?user=").append(withItemRecipient.userId).append("\">").append(TextUtils.htmlEncode(withItemRecipient.title)).append("</a>");
                } else {
                    tagsString.append(TextUtils.htmlEncode(withItemRecipient.title));
                }
            } else {
                if (withItemRecipient.userId > 0) {
                    tagsString.append(", ").append("<a href=\"bildes://zentabex.lv/?user=").append(withItemRecipient.userId).append("\">").append(TextUtils.htmlEncode(withItemRecipient.title)).append("</a>");
                } else {
                    tagsString.append(", ").append(TextUtils.htmlEncode(withItemRecipient.title));
                }

            }
        }

        // An empty builder sets empty text, which clears names left by an earlier bind.
        item.taggedUsers.setText(Html.fromHtml(tagsString.toString()));
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public AlbumHeaderViewHolder makeHolder(View view) {
        return new AlbumHeaderViewHolder(view);
    }
}
