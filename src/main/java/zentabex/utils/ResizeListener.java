/*
 * Callback for a photo item once its resized copy is ready, when photo.file already points to that
 * copy.
 */
package zentabex.utils;

import bildes.items.CameraPhotoItem;

public interface ResizeListener {

    void onResized(CameraPhotoItem photo);
}
