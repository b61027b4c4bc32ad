package bildes.gallery;

import android.content.Intent;
import android.view.MenuItem;

import lv.zentabex.gallery.GalleryDeleteAlbum;
import lv.zentabex.gallery.GalleryDeleteItem;
import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

/**
 * Handles share, save and delete picks from a post's options menu.
 */
class FeedMenuListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
    final GalleryViewHolder holder;

    FeedMenuListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The post is read from the image's R.id.gallery1 tag.
        final ItemResponse item1 = (ItemResponse) holder.image.getTag(R.id.gallery1);

        switch (item.getItemId()) {
            case R.id.post_options_share:
                // Type 89 is cast to SayPicEvent and type 1 to GalleryEvent. Other types do
                // nothing here.
                switch (item1.event.type) {
                    case 89:
                        final SayPicEvent event1 = (SayPicEvent) item1.event;
                        // Failures such as no app handling ACTION_SEND are caught and printed, so
                        // the menu click does not crash.
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, event1.item.album.title);
                            intent.putExtra(Intent.EXTRA_TEXT, event1.item.shortLink);
                            holder.image.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        final GalleryEvent galleryEvent = (GalleryEvent) item1.event;
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, galleryEvent.album.title);
                            // Shares the first mosaic item's text. An empty list throws, and the
                            // exception is caught below.
                            intent.putExtra(Intent.EXTRA_TEXT, galleryEvent.mosaicItems.get(0).shortLink);
                            holder.image.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            case R.id.post_options_save: {
                switch (item1.event.type) {
                    case 89:
                        final SayPicEvent event1 = (SayPicEvent) item1.event;
                        GalleryViewHolder.downloadPicture(holder.image.getContext(), event1.item.image.original);
                        break;
                    case 1:
                        final GalleryEvent event2 = (GalleryEvent) item1.event;

                        // A gallery with no pictures saves nothing.
                        if (!event2.mosaicItems.isEmpty())
                            GalleryViewHolder.downloadPicture(holder.image.getContext(), event2.mosaicItems.get(0).image.original);
                        break;
                    // Unknown types return at once. The result is false on every path.
                    default:
                        return false;
                }
            }
            break;
            case R.id.post_options_delete: {
                switch (item1.event.type) {
                    case 89:
                        final SayPicEvent event1 = (SayPicEvent) item1.event;

                        GalleryDeleteItem request = new GalleryDeleteItem();
                        // Type 89 deletes one photo by photoId, and type 1 deletes the whole
                        // album. Both report success with a broadcast carrying the post id.
                        request.photoId = event1.item.id;
                        request.executeSilently(new FeedPictureDeleteCallback(FeedMenuListener.this, item1));
                        break;
                    case 1:
                        final GalleryEvent event2 = (GalleryEvent) item1.event;

                        GalleryDeleteAlbum request2 = new GalleryDeleteAlbum();
                        request2.albumId = event2.album.albumId;
                        request2.executeSilently(new FeedAlbumDeleteCallback(FeedMenuListener.this, item1));
                        break;
                }
            }
            break;
        }
        return false;
    }
}
