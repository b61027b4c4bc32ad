/*
 * Sets up the shared post-options PopupMenu for the bound post and then shows it;
 * PopularMenuListener handles the item that is picked. The album is read from the image tag at
 * click time, so the flags always belong to the post currently bound. Only the save and delete
 * items are changed. Every other item keeps whatever visibility the menu already had.
 */
package bildes.gallery;

import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.View;

import lv.zentabex.gallery2.Album;
import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;
import lv.zentabex.bildes.R;

/**
 * Sets save and delete visibility from the post's permission flags before each show. The popup is
 * shared across rebinds.
 */
class PopularOptionsClickListener implements View.OnClickListener {
    final PostViewHolder holder;
    /**
     * Created by the caller and reused on every click, so item visibility persists from one show
     * to the next.
     */
    final PopupMenu popup;

    PopularOptionsClickListener(PostViewHolder holder, PopupMenu popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Album album = (Album) holder.image.getTag(R.id.gallery1);

        // For event types other than 1 and 89, the visibility from the previous post stays as it
        // was.
        switch (album.sayItem.event.type) {
            // The first mosaic item's canDownload and canDelete decide for the whole gallery post. With
            // no items, neither save nor delete is offered.
            case 1:
                GalleryEvent event = ((GalleryEvent) album.sayItem.event);
                boolean hasItems = !event.mosaicItems.isEmpty();
                if (hasItems)
                    Log.e("D", "Gallery " + event.mosaicItems.get(0).canDownload + " " + event.mosaicItems.get(0).canEdit);
                popup.getMenu().findItem(R.id.post_options_save).setVisible(hasItems && event.mosaicItems.get(0).canDownload);
                popup.getMenu().findItem(R.id.post_options_delete).setVisible(hasItems && event.mosaicItems.get(0).canDelete);
                break;
            case 89:
                // Every other event type falls through to show the menu unchanged.
                SayPicEvent picEvent = ((SayPicEvent) album.sayItem.event);
                Log.e("D", "SayPic " + picEvent.item.canEdit + " " + picEvent.item.canDownload);
                // A single-picture post takes both flags straight from its one item.
                popup.getMenu().findItem(R.id.post_options_delete).setVisible(picEvent.item.canDelete);
                popup.getMenu().findItem(R.id.post_options_save).setVisible(picEvent.item.canDownload);
                break;
        }

        // Shown only after visibility is set, so the menu opens with items that match the current
        // post.
        popup.show();
    }
}
