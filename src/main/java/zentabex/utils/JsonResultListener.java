/*
 * Callback handed a photo item and the JSON response received for it.
 */
package zentabex.utils;

import bildes.items.CameraPhotoItem;

import org.json.JSONObject;

public interface JsonResultListener {
    void onResult(CameraPhotoItem photo, JSONObject response);
}
