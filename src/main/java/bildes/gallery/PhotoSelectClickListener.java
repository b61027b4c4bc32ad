/*
 * Broadcasts that a camera photo was chosen. The CameraPhotoItem stored on the holder's photo view
 * under the R.id.photo key supplies photo_id. The tapped view only provides the context.
 */
package bildes.gallery;

import android.content.Intent;
import android.view.View;

import bildes.items.CameraPhotoItem;
import lv.zentabex.bildes.R;

class PhotoSelectClickListener implements View.OnClickListener {
    final PhotoViewHolder holder;

    PhotoSelectClickListener(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CameraPhotoItem photo = (CameraPhotoItem) holder.photo.getTag(R.id.photo);
        Intent intent = new Intent("lv.zentabex.bildes.create-gallery.item-selected");
        intent.putExtra("photo_id", photo.itemId);
        v.getContext().sendBroadcast(intent);
    }
}
