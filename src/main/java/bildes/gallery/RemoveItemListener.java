/*
 * Asks for a camera photo to be removed by broadcasting its item id. The id is read from the tag
 * of the view given at construction, not from the clicked view.
 */
package bildes.gallery;

import android.content.Intent;
import android.view.View;

import bildes.items.CameraPhotoItem;

class RemoveItemListener implements View.OnClickListener {
    final ImageHolder owner;
    final View view;

    RemoveItemListener(ImageHolder holder, View view) {
        this.owner = holder;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        CameraPhotoItem photoItem = (CameraPhotoItem) this.view.getTag();
        Intent removeIntent = new Intent("lv.zentabex.bildes.remove-item");
        removeIntent.putExtra("id", photoItem.itemId);
        // The broadcast goes out through the clicked view's context.
        view.getContext().sendBroadcast(removeIntent);
    }
}
