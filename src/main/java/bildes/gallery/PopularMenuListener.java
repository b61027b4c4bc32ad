/*
 * Acts on the chosen post-menu item for the album tagged on the holder image. Share sends a
 * text/plain ACTION_SEND intent with the album title and a short link. Save passes the original
 * image URL to GalleryViewHolder.downloadPicture. Delete starts a silent delete request. Event
 * type 1 is treated as a GalleryEvent and uses its first mosaic item, and type 89 as a SayPicEvent
 * with its single item. The delete callbacks receive this listener so they can reach the holder's
 * context when broadcasting.
 */
package bildes.gallery;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import lv.zentabex.gallery.GalleryDeleteAlbum;
import lv.zentabex.gallery.GalleryDeleteItem;
import lv.zentabex.gallery2.Album;
import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;
import lv.zentabex.bildes.R;

/**
 * Handles share, save and delete from the post menu. It branches on event type the same way
 * openGallery does. Other types do nothing.
 */
class PopularMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PostViewHolder holder;

    PopularMenuListener(PostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Read at click time, so each action targets the album bound to the holder when the menu
        // item is chosen.
        final Album album = (Album) holder.image.getTag(R.id.gallery1);

        // Ids other than share, save and delete fall through to the return with no action.
        switch (menuItem.getItemId()) {
            case R.id.post_options_share:

                // Each case casts the event to the class that matches its type, so a type-1 event
                // must be a GalleryEvent and a type-89 event a SayPicEvent.
                switch (album.sayItem.event.type) {
                    case 1:
                        GalleryEvent galleryEvent = (GalleryEvent) album.sayItem.event;

                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");

                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, album.title);
                            // A gallery post shares the link of its first mosaic item. An empty
                            // list throws inside the try and is only printed. So is a missing
                            // share handler.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, galleryEvent.mosaicItems.get(0).shortLink);
                            holder.image.getContext().startActivity(shareIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        break;
                    case 89:
                        SayPicEvent event = (SayPicEvent)album.sayItem.event;

                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");

                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, album.title);
                            // A single-picture post shares its own item's short link; the catch
                            // below covers a missing share handler the same way.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, event.item.shortLink);
                            holder.image.getContext().startActivity(shareIntent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        break;
                }

                break;
            case R.id.post_options_save:

                switch (album.sayItem.event.type) {
                    case 1:
                        GalleryEvent mainAlbumEvent = (GalleryEvent) album.sayItem.event;
                        // As with share, a gallery post uses its first mosaic item; one with no
                        // pictures saves nothing.
                        if (!mainAlbumEvent.mosaicItems.isEmpty())
                            GalleryViewHolder.downloadPicture(holder.image.getContext(), mainAlbumEvent.mosaicItems.get(0).image.original);
                        break;
                    case 89:
                        SayPicEvent event = (SayPicEvent)album.sayItem.event;
                        // This case has no emptiness check; the event's item must be present.
                        GalleryViewHolder.downloadPicture(holder.image.getContext(), event.item.image.original);
                        break;
                }

                break;

            case R.id.post_options_delete:
                switch (album.sayItem.event.type) {
                    case 1:
                        GalleryEvent mainAlbumEvent = (GalleryEvent) album.sayItem.event;

                        GalleryDeleteAlbum deleteAlbum = new GalleryDeleteAlbum();
                        // A gallery post is deleted as a whole album, by album id.
                        deleteAlbum.albumId = album.albumId;
                        // Runs with no progress UI. The callback broadcasts item-removed once the
                        // request completes.
                        deleteAlbum.executeSilently(new PopularAlbumDeleteCallback(this, album));

                        break;
                    case 89:
                        SayPicEvent event = (SayPicEvent)album.sayItem.event;

                        GalleryDeleteItem deleteItem = new GalleryDeleteItem();
                        // A single-picture post deletes only its photo, by item id, though its
                        // callback still broadcasts the album id.
                        deleteItem.photoId = event.item.id;
                        deleteItem.executeSilently(new PopularPictureDeleteCallback(this, album));

                        break;
                }

                break;
        }

        // Returns false for every item, handled or not.
        return false;
    }
}
