/*
 * Holds the icon and title views of an add-type row and makes the whole row clickable through
 * AddTypeClickListener. That listener reads the row view's tag, so binding code must set a
 * CameraAddItem there.
 */
package bildes.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lv.zentabex.bildes.R;

public class AddTypeViewHolder extends BaseViewHolder {
    public ImageView icon;
    public TextView title;

    public AddTypeViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.add_type_icon);
        title = (TextView) itemView.findViewById(R.id.add_type_title);
        this.itemView.setOnClickListener(new AddTypeClickListener(this));
    }
}
