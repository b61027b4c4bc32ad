/*
 * Row that offers to capture a new photo or video; the item id chooses which, with -1 setting the
 * photo icon and capture_photo text and -2 the video icon and capture_video text.
 */
package bildes.items;

import android.view.View;

import bildes.gallery.AddTypeViewHolder;
import bildes.gallery.BaseViewHolder;

import lv.zentabex.bildes.R;

public class CameraAddItem extends BaseItem {

    public CameraAddItem(long itemId) {
        super(itemId, R.layout.list_camera_photo_add_item);
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindAddPhoto((AddTypeViewHolder) viewHolder);
    }

    public void bindAddPhoto(AddTypeViewHolder item) {
        // The item itself becomes the view's tag, so its id can be read back from the view.
        item.itemView.setTag(this);
        // Any other id matches neither case and leaves the icon and title as the holder last had
        // them.
        switch ((int) itemId) {
            case -1:
                item.icon.setImageResource(R.drawable.icon_photos_orange);
                item.title.setText(R.string.capture_photo);
                break;
            case -2:
                item.icon.setImageResource(R.drawable.icon_videos_orange);
                item.title.setText(R.string.capture_video);
                break;
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public AddTypeViewHolder makeHolder(View view) {
        return new AddTypeViewHolder(view);
    }

}
