package bildes.gallery;

import android.view.View;

	class DescriptionClickListener implements View.OnClickListener
	{
		final PictureHolder holder;

		DescriptionClickListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public void onClick( View v )
		{
			// Replaces the shown text with the String stored in the description's tag, which only a
			// shortened description has.
			if( holder.pictureDescription.getTag() != null )
				holder.pictureDescription.setText( (String) holder.pictureDescription.getTag() );
		}
	}
