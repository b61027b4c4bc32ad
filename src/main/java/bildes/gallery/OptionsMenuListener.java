/*
 * Handles choices made in the picture options popup. Save hands the picture's original image to
 * GalleryViewHolder.downloadPicture. Share sends a plain-text ACTION_SEND intent with the album
 * title as subject and the picture's short link as text.
 */
package bildes.gallery;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import bildes.items.PictureItem;
import lv.zentabex.bildes.R;

	class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener
	{
		final PictureHolder holder;

		OptionsMenuListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public boolean onMenuItemClick( MenuItem item )
		{
			// This is the same tag that OptionsClickListener checks for null before it shows the
			// menu.
			PictureItem pictureItem = (PictureItem) holder.image.getTag( R.id.gallery1 );
			switch( item.getItemId() )
			{
				case R.id.post_options_save:
					GalleryViewHolder.downloadPicture( holder.image.getContext(), pictureItem.picture.image.original );
					break;
				case R.id.post_options_share:
					// Exceptions from starting the share activity are printed and dropped, for
					// example when no app accepts ACTION_SEND.
					try
					{
						Intent shareIntent = new Intent( android.content.Intent.ACTION_SEND );
						shareIntent.setType( "text/plain" );
						shareIntent.putExtra( Intent.EXTRA_SUBJECT, pictureItem.picture.album.title );
						shareIntent.putExtra( Intent.EXTRA_TEXT, pictureItem.picture.shortLink );
						holder.image.getContext().startActivity( shareIntent );
					}
					catch( Exception e )
					{
						e.printStackTrace();
					}
					break;
			}

			// Returns false for every choice, including the ones handled above.
			return false;
		}
	}
