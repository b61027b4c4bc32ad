/*
 * Runs the second half of a counter change on a picture view. When the counter's exit animation
 * ends, it moves the counter to the opposite edge, writes the new value, sets the visibility of
 * the counter and its label, and starts the return animation to full alpha and no offset. The
 * holder's itemView is the scene root for the optional layout transition. Only onAnimationEnd does
 * any work.
 */
package bildes.gallery;

import android.animation.Animator;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

	class PictureCounterAnimatorListener implements Animator.AnimatorListener
	{
		final PictureHolder holder;
		final TextView counter;
		/**
		 * When true the counter restarts at plus its height, below its place, and when false at
		 * minus its height, above it.
		 */
		final boolean fromBottom;
		/**
		 * The number shown after the swap, written as decimal text.
		 */
		final int value;
		final View labelView;

		PictureCounterAnimatorListener( PictureHolder holder, TextView counter, boolean fromBottom, int value, View labelView )
		{
			this.holder = holder;
			this.counter = counter;
			this.fromBottom = fromBottom;
			this.value = value;
			this.labelView = labelView;
		}

		@Override
		public void onAnimationStart( Animator animation )
		{
		}

		@Override
		public void onAnimationEnd( Animator animation )
		{
			// TransitionManager exists only from API 19. On older devices the visibility change
			// happens without a transition.
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
				TransitionManager.beginDelayedTransition( (ViewGroup) holder.itemView );
			// Jumps to the side opposite the exit before fading back in. With a height of 40 and
			// fromBottom set, the counter leaves at -40, restarts at +40, then returns to 0.
			counter.setTranslationY( fromBottom ? counter.getHeight() : -counter.getHeight() );
			counter.setText( String.valueOf( value ) );
			// A value of 0 hides both the counter and its label.
			counter.setVisibility( value == 0 ? View.GONE : View.VISIBLE );
			labelView.setVisibility( counter.getVisibility() );
			// Clears the listener first. The animator keeps it, and the return animation would
			// otherwise call this method again.
			counter.animate().setListener( null ).alpha( 1 ).translationY( 0 );
		}

		@Override
		public void onAnimationCancel( Animator animation )
		{
		}

		@Override
		public void onAnimationRepeat( Animator animation )
		{
		}
	}
