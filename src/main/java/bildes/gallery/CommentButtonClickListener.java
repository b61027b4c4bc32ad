package bildes.gallery;

import android.view.View;

	class CommentButtonClickListener implements View.OnClickListener
	{
		final PictureHolder holder;

		CommentButtonClickListener( PictureHolder holder )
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
