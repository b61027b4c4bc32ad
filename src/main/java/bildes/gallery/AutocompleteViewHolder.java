/*
 * Looks up the icon and title of an autocomplete row and makes the whole row clickable. The click
 * listener casts the row view's tag to User, so one must be set when binding.
 */
package bildes.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lv.zentabex.bildes.R;

public class AutocompleteViewHolder extends BaseViewHolder {
    public ImageView icon;
    public TextView title;
    public AutocompleteViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title =  (TextView) itemView.findViewById(R.id.title);

        this.itemView.setOnClickListener(new AutocompleteClickListener(this));
    }
}
