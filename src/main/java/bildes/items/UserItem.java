/*
 * Binds a user row: the User becomes the row's tag, its title the text, and its small image loads
 * through Glide with a circle-crop transformation into the icon. The row id is the user's id.
 */
package bildes.items;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import bildes.gallery.AutocompleteViewHolder;
import bildes.gallery.BaseViewHolder;

import zentabex.utils.CircleCropTransformation;

import lv.zentabex.api.users2.User;
import lv.zentabex.bildes.R;

public class UserItem extends BaseItem {

    public User user;

    public UserItem(User user) {
        super(user.id, R.layout.list_user_item);

        this.user = user;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        // The cast holds only for holders from createViewHolder, which makes
        // AutocompleteViewHolder; any other holder type throws ClassCastException.
        bindUser((AutocompleteViewHolder) viewHolder);
    }

    public void bindUser(AutocompleteViewHolder item) {
        item.itemView.setTag(user);
        item.title.setText(user.title);

        Glide
                .with(item.icon.getContext())
                .load(user.image.small)
                .transform(new BitmapTransformation[]{
                        new CircleCropTransformation(item.icon.getContext())}
                )
                .into(item.icon);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public AutocompleteViewHolder makeHolder(View view) {
        return new AutocompleteViewHolder(view);
    }

}
