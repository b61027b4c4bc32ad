/*
 * Broadcasts the select-item action with the itemId of the CameraPhotoItem tagged on a view.
 */
package bildes.gallery;

import android.content.Intent;
import android.view.View;

import bildes.items.CameraPhotoItem;

	class PictureSelectListener implements View.OnClickListener
	{
		final ImageHolder holder;
		final View view;

		PictureSelectListener(ImageHolder holder, View view)
		{
			this.holder = holder;
			this.view = view;
		}

		@Override
		public void onClick(View v)
		{
			// The tag is read from the view given at construction, not from the clicked view v.
			CameraPhotoItem item = (CameraPhotoItem) view.getTag();
			Intent intent = new Intent( "lv.zentabex.bildes.select-item" );
			intent.putExtra( "id", item.itemId );
			v.getContext().sendBroadcast( intent );
		}
	}
