/*
 * Starts Autocomplete from the create-gallery form in user-search mode, with the current choices
 * in one JSON string extra. The answer comes back with request code 3.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.view.View;

import bildes.items.MenuEntry;

import org.json.JSONArray;

/**
 * Opens the friend picker (request 3) with the users picked so far.
 */
class SelectUsersClickListener implements View.OnClickListener {
    final CreateGalleryForm form;
    SelectUsersClickListener(CreateGalleryForm form) { this.form = form; }

    @Override
    public void onClick(View view) {
        // Each selected entry becomes one JSON element through toJson; an empty selection sends
        // "[]".
        JSONArray selected = new JSONArray();
        for (MenuEntry e : form.selectedUsers) {
            selected.put(e.toJson());
        }

        Intent intent = new Intent(form, Autocomplete.class);
        intent.setAction("autocomplete-search-users");
        intent.putExtra("selected_users", selected.toString());
        form.startActivityForResult(intent, 3);
    }
}
