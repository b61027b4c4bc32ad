/*
 * Reports a chosen place by broadcasting autocomplete-place-picked with the id and name of the
 * PlacesPlace tagged on the clicked view.
 */
package bildes.gallery;

import android.content.Intent;
import android.view.View;

import lv.zentabex.a.places.response.PlacesPlace;

	class PlaceClickListener implements View.OnClickListener
	{
		final PlaceHolder holder;

		PlaceClickListener( PlaceHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public void onClick( View v )
		{
			Intent intent = new Intent( "autocomplete-place-picked" );
			// v is the row's itemView, where PlaceHolder registers this listener, so that view
			// must carry the PlacesPlace tag.
			intent.putExtra( "place_id", ( (PlacesPlace) v.getTag() ).id );
			intent.putExtra( "place_name", ( (PlacesPlace) v.getTag() ).name );
			v.getContext().sendBroadcast( intent );
		}
	}
