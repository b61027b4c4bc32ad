package bildes.items;

import android.view.View;

import com.bumptech.glide.Glide;

import bildes.gallery.BaseViewHolder;
import bildes.gallery.ImageHolder;
import bildes.gallery.PhotoViewHolder;

import zentabex.utils.FileUploader;

import lv.zentabex.bildes.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media row for a captured or picked file. The mutable flags hold selection, badge and upload
 * state.
 */
public class CameraPhotoItem extends BaseItem {

    public String file;
    public boolean video;
    public long dateTaken = 0;

    public FileUploader uploader;
    public ImageHolder holder;

    public boolean resizeStarted;
    public boolean showBadge = false;
    public boolean uploaded = false;
    public boolean uploading = false;
    public int pictureId;
    public String label;

    public CameraPhotoItem(long itemId, long dateTaken, String file, boolean video) {
        super(itemId, R.layout.list_camera_photo_item);

        this.dateTaken = dateTaken;
        this.file = file;
        this.video = video;
    }

    /**
     * Rebuilds an item from toJson output. Missing keys give 0, "" and false. dateTaken is never
     * stored, so it always comes back as 0.
     */
    public CameraPhotoItem(JSONObject object) {
        super(object.optLong("id"), R.layout.list_camera_photo_item);

        this.dateTaken = 0;
        this.file = object.optString("file");
        this.video = object.optBoolean("isVideo");
    }

    /**
     * Writes only id, file and isVideo. Selection, upload state, holder, picture id and label are
     * lost on a round trip. A JSONException is printed, and the object is returned with whatever
     * was put before it.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("id", itemId);
            object.put("file", file);
            object.put("isVideo", video);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public void bind(BaseViewHolder viewHolder) {
        bindPhoto((PhotoViewHolder) viewHolder);
    }

    public void bindPhoto(final PhotoViewHolder imageItem) {
        // Stored under the photo key, so the photo view leads back to this item.
        imageItem.photo.setTag(R.id.photo, this);

        imageItem.videoIndicator.setVisibility(this.video ? View.VISIBLE : View.GONE);
        imageItem.cameraSelected.setVisibility(this.showBadge ? View.VISIBLE : View.GONE);
        // Always hidden here. Only showBadge drives cameraSelected.
        imageItem.cameraBadge.setVisibility(View.GONE);

        Glide
                .with(imageItem.photo.getContext())
                .load(this.file)
                .into(imageItem.photo);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return makeHolder(view);
    }

    public PhotoViewHolder makeHolder(View view) {
        return new PhotoViewHolder(view);
    }

}
