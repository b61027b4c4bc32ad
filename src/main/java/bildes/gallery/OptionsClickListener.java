/*
 * Shows the options popup for a picture when its options button is pressed. First it sets which
 * menu entries are visible from the PictureItem stored under gallery1 on the holder's image.
 */
package bildes.gallery;

import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.View;

import bildes.items.PictureItem;
import lv.zentabex.bildes.R;

	class OptionsClickListener implements View.OnClickListener
	{
		final PictureHolder holder;

		final PopupMenu popup;

		OptionsClickListener( PictureHolder holder, PopupMenu popup )
		{
			this.holder = holder;
			this.popup = popup;
		}

		@Override
		public void onClick( View v )
		{
			PictureItem item = (PictureItem) holder.image.getTag( R.id.gallery1 );
			// With no PictureItem bound, the popup is never shown and only an error is logged.
			if( item != null )
			{
				// Save is shown only when the picture allows downloading; delete is hidden in
				// every case.
				popup.getMenu().findItem( R.id.post_options_save ).setVisible( item.picture.canDownload );
				popup.getMenu().findItem( R.id.post_options_delete ).setVisible( false );
				popup.show();
			}
			else
				Log.e( "D", "picture item == null" );
		}
	}
