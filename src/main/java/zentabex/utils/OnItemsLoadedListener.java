/*
 * Receives the combined, newest-first media list once MediaLoaderCallbacks finishes its
 * external-video query.
 */
package zentabex.utils;

import java.util.ArrayList;

import bildes.items.CameraPhotoItem;

public interface OnItemsLoadedListener
{
	void onItemsLoaded(ArrayList<CameraPhotoItem> items);
}
