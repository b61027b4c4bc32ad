/*
 * View holder for one place suggestion row, with name, address and distance text views. A click
 * anywhere on the row goes to PlaceClickListener.
 */
package bildes.gallery;

import android.view.View;
import android.widget.TextView;

import lv.zentabex.bildes.R;

	public class PlaceHolder extends BaseViewHolder
	{
		public TextView placeName;
		public TextView placeAddress;
		public TextView placeDistance;

		public PlaceHolder( View itemView )
		{
			super( itemView );

			// This is set before the text views are found, which works because the listener reads
			// the row's tag only when a click happens.
			this.itemView.setOnClickListener( new PlaceClickListener( this ) );

			placeName = (TextView) itemView.findViewById( R.id.place_name );
			placeAddress = (TextView) itemView.findViewById( R.id.place_address );
			placeDistance = (TextView) itemView.findViewById( R.id.place_distance );
		}
	}
