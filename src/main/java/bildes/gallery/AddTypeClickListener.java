/*
 * Turns a tap on an add-type row into a broadcast. It reads the CameraAddItem tagged on the
 * clicked view and sends its itemId as "id" under the capture action.
 */
package bildes.gallery;

import android.content.Intent;
import android.view.View;

import bildes.items.CameraAddItem;

class AddTypeClickListener implements View.OnClickListener {
    final AddTypeViewHolder holder;

    AddTypeClickListener(AddTypeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CameraAddItem item =  (CameraAddItem) v.getTag();

        Intent intent = new Intent("lv.zentabex.bildes.capture");
        intent.putExtra("id", item.itemId);
        v.getContext().sendBroadcast(intent);
    }
}
