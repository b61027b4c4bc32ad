/*
 * Click listener for a picture view's comments label. Each tap calls openComments on the
 * PictureHolder it was built with.
 */
package bildes.gallery;

import android.view.View;

	class PictureCommentsLabelListener implements View.OnClickListener
	{
		final PictureHolder holder;

		PictureCommentsLabelListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public void onClick( View v )
		{
			// Same action as the count and the comment button.
			holder.openComments();
		}
	}
