/*
 * Removes an item from the profile list when an "lv.zentabex.bildes.item-removed" broadcast
 * arrives, finding its adapter position by the int "id" extra.
 */
package lv.zentabex.bildes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receive events about items removed
 */
class ItemRemovedReceiver extends BroadcastReceiver {
    final ProfileActivity profileActivity;
    ItemRemovedReceiver(ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onReceive(Context context, Intent data) {
        switch (data.getAction()) {
            case "lv.zentabex.bildes.item-removed":
                // A missing id extra defaults to 0, and the int is widened to long for
                // findPosition.
                int position = profileActivity.adapter.findPosition((long) data.getIntExtra("id", 0));
                profileActivity.adapter.remove(position);
                break;
        }
    }
};
