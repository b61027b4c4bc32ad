/*
 * Broadcasts the picked user when an autocomplete row is tapped. The User tagged on the clicked
 * view supplies the id, sent as user_id under the autocomplete-user-picked action.
 */
package bildes.gallery;

import android.content.Intent;
import android.view.View;

import lv.zentabex.api.users2.User;

class AutocompleteClickListener implements View.OnClickListener {
    final AutocompleteViewHolder holder;

    AutocompleteClickListener(AutocompleteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        User user = (User) v.getTag();
        Intent intent = new Intent("autocomplete-user-picked");
        intent.putExtra("user_id", user.id);
        v.getContext().sendBroadcast(intent);
    }
}
