/*
 * Forwards the create-gallery picker's tile broadcasts to CreateGalleryPicker, which either
 * toggles a photo's selection or starts a capture.
 */
package lv.zentabex.bildes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the picker's tiles: create-gallery.item-selected toggles a photo ("photo_id"), capture
 * opens the camera for a capture tile ("id", -1 photo or -2 video).
 */
class PickerItemReceiver extends BroadcastReceiver {
    final CreateGalleryPicker picker;
    PickerItemReceiver(CreateGalleryPicker picker) { this.picker = picker; }

    @Override
    public void onReceive(Context context, Intent data) {
        switch (data.getAction()) {
            case "lv.zentabex.bildes.create-gallery.item-selected":
                // A missing photo_id reads as 0.
                picker.toggleItem(data.getLongExtra("photo_id", 0));
                break;
            case "lv.zentabex.bildes.capture":
                // A missing id defaults to -1, which is the photo case.
                picker.capture(data.getLongExtra("id", -1));
                break;
        }
    }
}
