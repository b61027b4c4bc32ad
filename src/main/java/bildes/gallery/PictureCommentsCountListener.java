/*
 * Click listener for a picture view's comments count. Each tap calls openComments on the
 * PictureHolder it was built with.
 */
package bildes.gallery;

import android.view.View;

	class PictureCommentsCountListener implements View.OnClickListener
	{
		final PictureHolder holder;

		PictureCommentsCountListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public void onClick( View v )
		{
			// Same action as the label and the comment button.
			holder.openComments();
		}
	}
