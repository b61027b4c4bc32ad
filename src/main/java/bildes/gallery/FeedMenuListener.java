/*
 * Acts on a choice from a feed post's popup options menu. The post comes from the holder's image
 * tag, and the menu item id together with the post's event type picks the action. Share sends a
 * plain-text ACTION_SEND with an album title and a short link. Save passes an original image URL
 * to GalleryViewHolder.downloadPicture. Delete sends a silent request whose callback broadcasts
 * that the post was removed. Only event types 89 and 1 are handled, and each one casts post.event
 * to its own event class.
 */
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
    /**
     * Supplies the image that carries the post tag and a Context, and through the delete callbacks
     * it also supplies the postOptions view.
     */
    final GalleryViewHolder holder;

    FeedMenuListener(GalleryViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The post is read from the image's R.id.gallery1 tag.
        final ItemResponse post = (ItemResponse) holder.image.getTag(R.id.gallery1);

        // Menu ids other than share, save and delete skip every case and reach the final return.
        switch (item.getItemId()) {
            case R.id.post_options_share:
                // Type 89 is cast to SayPicEvent and type 1 to GalleryEvent. Other types do
                // nothing here.
                switch (post.event.type) {
                    case 89:
                        final SayPicEvent picEvent = (SayPicEvent) post.event;
                        // Failures such as no app handling ACTION_SEND are caught and printed, so
                        // the menu click does not crash.
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // The subject is the title of the picture's album, and the text is the
                            // picture's own short link.
                            intent.putExtra(Intent.EXTRA_SUBJECT, picEvent.item.album.title);
                            intent.putExtra(Intent.EXTRA_TEXT, picEvent.item.shortLink);
                            // The intent is not wrapped in a chooser, so it is started directly
                            // from the image's Context.
                            holder.image.getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        final GalleryEvent galleryEvent = (GalleryEvent) post.event;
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
                // This break leaves the outer switch after any share attempt, including one for an
                // unhandled type.
                break;
            // Save downloads the original-size image rather than sharing a link.
            case R.id.post_options_save: {
                switch (post.event.type) {
                    case 89:
                        final SayPicEvent picEvent = (SayPicEvent) post.event;
                        GalleryViewHolder.downloadPicture(holder.image.getContext(), picEvent.item.image.original);
                        break;
                    case 1:
                        final GalleryEvent galleryEvent = (GalleryEvent) post.event;

                        // A gallery with no pictures saves nothing.
                        if (!galleryEvent.mosaicItems.isEmpty())
                            GalleryViewHolder.downloadPicture(holder.image.getContext(), galleryEvent.mosaicItems.get(0).image.original);
                        break;
                    // Unknown types return at once. The result is false on every path.
                    default:
                        return false;
                }
            }
            // Reached only after a handled save type, because unknown types have already returned.
            break;
            // Delete runs silently with no confirmation step, and nothing changes locally until
            // the callback broadcasts.
            case R.id.post_options_delete: {
                switch (post.event.type) {
                    case 89:
                        final SayPicEvent picEvent = (SayPicEvent) post.event;

                        GalleryDeleteItem request = new GalleryDeleteItem();
                        // Type 89 deletes one photo by photoId, and type 1 deletes the whole
                        // album. Both report success with a broadcast carrying the post id.
                        request.photoId = picEvent.item.id;
                        // Passing FeedMenuListener.this lets the callback reach holder.postOptions
                        // for its Context.
                        request.executeSilently(new FeedPictureDeleteCallback(FeedMenuListener.this, post));
                        break;
                    case 1:
                        final GalleryEvent galleryEvent = (GalleryEvent) post.event;

                        GalleryDeleteAlbum albumRequest = new GalleryDeleteAlbum();
                        // The album id comes from the event's album, while the callback reports
                        // the post's own id.
                        albumRequest.albumId = galleryEvent.album.albumId;
                        albumRequest.executeSilently(new FeedAlbumDeleteCallback(FeedMenuListener.this, post));
                        break;
                }
            }
            break;
        }
        return false;
    }
}
