/*
 * Holds the views of one photo grid cell. The constructor looks up the thumbnail, selection
 * overlay, remove button and progress bar, hides the overlay, and wires click listeners for
 * selecting and removing. bind later stores the CameraPhotoItem as the cell's tag, shows the
 * remove button and has Glide load the photo file into the thumbnail.
 */
package bildes.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import bildes.items.CameraPhotoItem;

import java.io.File;

import lv.zentabex.bildes.R;

public class ImageHolder {
    public ImageView thumbnail;
    public View selectedOverlay;
    public ImageView removeButton;
    public ProgressBar progressBar;

    public View itemView;

    public ImageHolder(final View itemView) {
        selectedOverlay = itemView.findViewById(R.id.selected);
        selectedOverlay.setVisibility(View.GONE);

        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_indicator);

        thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail);
        thumbnail.setOnClickListener(new PictureSelectListener(this, itemView));

        removeButton = (ImageView)itemView.findViewById(R.id.remove);
        removeButton.setOnClickListener(new RemoveItemListener(this, itemView));

        this.itemView = itemView;
    }

    public void bind(final CameraPhotoItem item) {
        itemView.setTag(item);
        removeButton.setVisibility(View.VISIBLE);

        Glide.with(selectedOverlay.getContext())
                .load(new File(item.file))
                .into(thumbnail);
    }
}
