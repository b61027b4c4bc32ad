/*
 * View holder for one picture row in the gallery. It finds the image, description, counters,
 * labels and buttons, and gives each one a listener that reads state back through this holder.
 * Those listeners depend on data bound into view tags: an Item on likeButton and commentButton, a
 * PictureItem under gallery1 on the image, and the full text on the description. Touches on the
 * image pass through PictureTouchListener to gestureDetector.
 */
package bildes.gallery;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lv.zentabex.gallery2.Item;
import lv.zentabex.bildes.R;

	public class PictureHolder extends BaseViewHolder
	{
		public ImageView image;
		public TextView pictureDescription;
		public TextView likesCount;
		public TextView commentsCount;
		public TextView commentsLabel;
		public View likesLabel;
		public ImageView likeButton;
		public ImageView commentButton;
		public ImageView optionsButton;
		/**
		 * Package-private so that PictureTouchListener can forward image touches to it.
		 */
		GestureDetector gestureDetector;

		public PictureHolder( View itemView )
		{
			super( itemView );

			image = (ImageView) itemView.findViewById( R.id.image );
			pictureDescription = (TextView) itemView.findViewById( R.id.picture_description );
			pictureDescription.setOnClickListener( new DescriptionClickListener( this ) );
			likesCount = (TextView) itemView.findViewById( R.id.post_likes );
			commentsCount = (TextView) itemView.findViewById( R.id.post_comments );
			commentsLabel = (TextView) findView( R.id.post_comments_label );
			commentsLabel.setOnClickListener( new PictureCommentsLabelListener( this ) );
			commentsCount.setOnClickListener( new PictureCommentsCountListener( this ) );
			likesLabel = findView( R.id.post_likes_label );
			// One listener instance serves both the likes label and the likes count, so tapping
			// either does the same thing.
			PictureLikeUsersClickListener listener = new PictureLikeUsersClickListener( this );
			likesLabel.setOnClickListener( listener );
			likesCount.setOnClickListener( listener );
			likeButton = (ImageView) itemView.findViewById( R.id.post_like );
			likeButton.setOnClickListener( new PictureLikeToggleClickListener( this ) );
			commentButton = (ImageView) itemView.findViewById( R.id.post_comment );
			commentButton.setOnClickListener( new PictureCommentButtonListener( this ) );

			optionsButton = (ImageView) itemView.findViewById( R.id.post_options );
			// One popup is built per holder and reused for every picture bound to it;
			// OptionsClickListener updates entry visibility before each show.
			final PopupMenu popup = new PopupMenu( optionsButton.getContext(), optionsButton );
			popup.inflate( R.menu.gallery_menu );
			popup.setOnMenuItemClickListener( new OptionsMenuListener( this ) );
			optionsButton.setOnClickListener( new OptionsClickListener( this, popup ) );

			gestureDetector = new GestureDetector( itemView.getContext(), new PictureGestureListener( this ) );
			image.setOnTouchListener( new PictureTouchListener( this ) );
		}

		/**
		 * Fades the counter out and slides it by its own height: upward when fromBottom is true,
		 * downward otherwise. The listener receives value and labelView for what follows. Before
		 * layout getHeight() is 0, so the counter only fades.
		 */
		public void animateCounter( TextView counter, final View labelView, final int value, final boolean fromBottom )
		{
			counter.animate().alpha( 0 ).translationY( fromBottom ? -counter.getHeight() : counter.getHeight() )
					.setListener( new PictureCounterAnimatorListener( this, counter, fromBottom, value, labelView ) );
		}

		/**
		 * Needs an Item in commentButton's tag, with album and its user set.
		 */
		final void openComments()
		{
			Intent intent = new Intent( "lv.zentabex.bildes.comment-view" );
			Item item = (Item) commentButton.getTag();
			intent.putExtra( "picture_id", item.id );
			intent.putExtra( "picture_description", item.descriptionPlain );
			intent.putExtra( "album_author", item.album.user.title );
			intent.putExtra( "album_title", item.album.title );
			// Position is 1-based: index 0 in an album of 12 gives "1/12".
			intent.putExtra( "position", (item.index + 1) + "/" + item.album.count );
			commentButton.getContext().sendBroadcast( intent );
		}
	}
