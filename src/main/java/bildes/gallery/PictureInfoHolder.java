/*
 * View holder for a picture info row. It holds the profile title, counters, album title and
 * description text views, all found by id. No listeners are attached here.
 */
package bildes.gallery;

import android.view.View;
import android.widget.TextView;

import lv.zentabex.bildes.R;

	public class PictureInfoHolder extends BaseViewHolder
	{
		public TextView profileTitle;
		public TextView counters;
		public TextView albumTitle;
		public TextView description;

		public PictureInfoHolder( View itemView )
		{
			super( itemView );

			profileTitle = (TextView) itemView.findViewById( R.id.gallery_picture_profile_title );
			counters = (TextView) itemView.findViewById( R.id.gallery_pictures_counters );
			albumTitle = (TextView) itemView.findViewById( R.id.gallery_picture_album_title );
			description = (TextView) itemView.findViewById( R.id.gallery_picture_description );
		}
	}
