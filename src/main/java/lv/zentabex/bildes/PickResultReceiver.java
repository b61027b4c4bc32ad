/*
 * Handles picks broadcast from the autocomplete list. A picked place is returned as the activity
 * result with the whole intent, and the screen closes. A picked user is toggled in or out of the
 * selected set, which is kept both as MenuEntry objects in selectedUsers and as tagged views in
 * selectedRow.
 */
package lv.zentabex.bildes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.View;

import bildes.items.BaseItem;
import bildes.items.MenuEntry;
import bildes.items.UserItem;

/**
 * Process items picked from search
 */
class PickResultReceiver extends BroadcastReceiver {
    final Autocomplete autocomplete;
    PickResultReceiver(Autocomplete autocomplete) { this.autocomplete = autocomplete; }

    @Override
    public void onReceive(Context context, Intent data) {
        switch (data.getAction()) {
            case "autocomplete-place-picked":
                autocomplete.setResult(Activity.RESULT_OK, data);
                autocomplete.supportFinishAfterTransition();
                break;
            case "autocomplete-user-picked":
                // toggle the picked user
                for (BaseItem item : autocomplete.resultsAdapter.getItems()) {
                    // Only user rows match, compared against the "user_id" extra, which defaults
                    // to 0 when missing.
                    if (item.itemId == data.getIntExtra("user_id", 0) &&
                            item.layoutRes == R.layout.list_user_item) {
                        // The delayed transition animates the chip change; this check is against
                        // KitKat, where TransitionManager first exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            TransitionManager.beginDelayedTransition(autocomplete.parentLayout);
                        }

                        MenuEntry entry =
                                new MenuEntry(((UserItem) item).user.id, ((UserItem) item).user.title,
                                        ((UserItem) item).user.image.small);
                        // Matching by id rather than by reference finds the stored entry; entry is
                        // then pointed at it so that remove(entry) drops that same object.
                        boolean alreadyThere = false;
                        for (MenuEntry m : autocomplete.selectedUsers) {
                            if (m.id == entry.id) {
                                alreadyThere = true;
                                entry = m;
                                break;
                            }
                        }

                        if (alreadyThere) {
                            autocomplete.selectedUsers.remove(entry);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                TransitionManager.beginDelayedTransition(autocomplete.parentLayout);
                            }

                            // Each view's tag holds its MenuEntry; views with a matching id are
                            // removed, and their tags are removed from selectedUsers too. Removing
                            // a view shrinks the row while count stays fixed, so later indexes can
                            // return null, which the check skips.
                            int count = autocomplete.selectedRow.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View view = autocomplete.selectedRow.getChildAt(i);
                                if (view != null) {
                                    MenuEntry e = (MenuEntry) view.getTag();
                                    if (e.id == entry.id) {
                                        autocomplete.selectedUsers.remove(view.getTag());
                                        autocomplete.selectedRow.removeView(view);
                                    }
                                }
                            }
                        } else {
                            // A new pick adds both a view and an entry, so picking the same user
                            // again removes both.
                            autocomplete.addUserView(entry);
                            autocomplete.selectedUsers.add(entry);
                        }
                    }
                }

                break;
        }
    }
}
