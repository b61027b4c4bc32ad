/*
 * Sets which save and delete entries of the post's options menu are visible, then shows the menu.
 * Visibility comes from the permissions of the item bound to the holder's image and is chosen by
 * the event type.
 */
package bildes.gallery;

import android.view.View;

import lv.zentabex.say.events2.GalleryEvent;
import lv.zentabex.say.events2.SayPicEvent;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.bildes.R;

class MenuVisibilityListener implements View.OnClickListener {
    final GalleryViewHolder holder;
    final android.support.v7.widget.PopupMenu menu;

    MenuVisibilityListener(GalleryViewHolder holder, android.support.v7.widget.PopupMenu menu) {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        final ItemResponse tag = (ItemResponse) holder.image.getTag(R.id.gallery1);

        // Only event types 1 and 89 change visibility; for any other type the entries keep
        // whatever visibility they last had.
        switch (tag.event.type) {
            case 1:
                final GalleryEvent event = (GalleryEvent) tag.event;

                // Gallery posts take their permissions from the first mosaic item. With no items,
                // neither save nor delete is offered.
                menu.getMenu().findItem(R.id.post_options_save).setVisible(!event.mosaicItems.isEmpty() && event.mosaicItems.get( 0 ).canDownload);
                menu.getMenu().findItem(R.id.post_options_delete).setVisible(!event.mosaicItems.isEmpty() && event.mosaicItems.get( 0 ).canDelete);
                break;
            case 89:
                // For type 89 the permissions come from the event's single item.
                final SayPicEvent picEvent = (SayPicEvent) tag.event;

                menu.getMenu().findItem(R.id.post_options_delete).setVisible(picEvent.item.canDelete);
                menu.getMenu().findItem(R.id.post_options_save).setVisible(picEvent.item.canDownload);
                break;
        }
        // The menu is shown for every type.
        menu.show();
    }
}
