package bildes.gallery;

import android.view.View;

	class CommentsClickListener implements View.OnClickListener
	{
		final PictureHolder holder;

		CommentsClickListener( PictureHolder holder )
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
