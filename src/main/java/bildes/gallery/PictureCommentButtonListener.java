/*
 * Click listener for a picture view's comment button. Each tap calls openComments on the
 * PictureHolder it was built with.
 */
package bildes.gallery;

import android.view.View;

	class PictureCommentButtonListener implements View.OnClickListener
	{
		final PictureHolder holder;

		PictureCommentButtonListener( PictureHolder holder )
		{
			this.holder = holder;
		}

		@Override
		public void onClick( View v )
		{
			// Same action as the comment count and label.
			holder.openComments();
		}
	}
