/*
 * Holds one photo cell: the image, selection overlay, badge and video indicator. Only the select
 * button gets a listener. That listener reads the item from photo's tag under R.id.photo, so
 * binding code must set that keyed tag.
 */
package bildes.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lv.zentabex.bildes.R;

public class PhotoViewHolder extends BaseViewHolder {
    public ImageView photo;
    public View cameraSelected;
    public TextView cameraBadge;
    public View videoIndicator;

    public PhotoViewHolder(View itemView) {
        super(itemView);

        photo = (ImageView) itemView.findViewById(R.id.photo);

        View selectButton = findView(R.id.select_photo);
        selectButton.setOnClickListener(new PhotoSelectClickListener(this));


        cameraSelected = itemView.findViewById(R.id.camera_photo_selected);
        cameraBadge = (TextView) itemView.findViewById(R.id.camera_photo_badge);
        videoIndicator = itemView.findViewById(R.id.video_indicator);
    }
}
