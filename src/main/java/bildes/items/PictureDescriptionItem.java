/*
 * Row showing a picture's description, album title, album author and position text, taken either
 * from an Intent's string extras or given directly. Binding copies the four strings into
 * PictureInfoHolder unchanged.
 */
package bildes.items;

import android.content.Intent;
import android.view.View;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.PictureInfoHolder;

import lv.zentabex.bildes.R;

public class PictureDescriptionItem extends BaseItem {

    public String description;
    public String albumTitle;
    public String albumAuthor;
    public String position;

    public PictureDescriptionItem(Intent intent) {
        // Both constructors give the fixed id -1.
        super(-1l, R.layout.list_gallery_picture_description);

        // getStringExtra returns null for a missing extra, so any of the four fields may be null.
        description = intent.getStringExtra("picture_description");
        albumAuthor = intent.getStringExtra("album_author");
        albumTitle = intent.getStringExtra("album_title");
        position = intent.getStringExtra("position");
    }

    public PictureDescriptionItem(String description, String author, String title, String position) {
        super(-1l, R.layout.list_gallery_picture_description);

        this.description = description;
        this.albumTitle = title;
        this.albumAuthor = author;
        this.position = position;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindDescription((PictureInfoHolder) viewHolder);
    }

    public void bindDescription(PictureInfoHolder item) {
        item.description.setText(description);
        item.albumTitle.setText(albumTitle);
        // position goes into the counters view as given, with no formatting.
        item.counters.setText(position);
        item.profileTitle.setText(albumAuthor);
    }

    public PictureInfoHolder makeHolder(View view) {
        return new PictureInfoHolder(view);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

}
