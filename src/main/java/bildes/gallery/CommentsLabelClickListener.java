package bildes.gallery;

import android.view.View;

	class CommentsLabelClickListener implements View.OnClickListener
	{
		final PictureHolder holder;

		CommentsLabelClickListener( PictureHolder holder )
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
