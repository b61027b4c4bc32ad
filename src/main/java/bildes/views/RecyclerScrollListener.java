/*
 * Turns RecyclerView scroll callbacks into calls on the owning BaseRecyclerView's loadMoreListener
 * and scrollListener, reading and writing state kept on that view. More items are requested while
 * loadingMore is false and the edge is near: in reverse layout when the first attached child sits
 * at adapter position 0 or 1, otherwise when the last attached child is within three of the item
 * count. Direction is stored in scrollState so only changes are forwarded.
 */
package bildes.views;

import android.support.v7.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
	final BaseRecyclerView recyclerView;

	RecyclerScrollListener (BaseRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void onScrollStateChanged (RecyclerView recyclerView, int newState) {
		// Skipped entirely with one child or none, including the idle reset below.
		if (this.recyclerView.getChildCount () > 1) {
			if (this.recyclerView.reverseLayout) {
				int firstItem = this.recyclerView.getChildAdapterPosition (recyclerView.getChildAt (0));
				if ((newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) && firstItem < 2 && this.recyclerView.loadMoreListener != null && !this.recyclerView.loadingMore) {
					this.recyclerView.loadMoreListener.loadMore ();
				}
			} else {
				int lastItem = this.recyclerView.getChildAdapterPosition (recyclerView.getChildAt (recyclerView.getChildCount () - 1));
				// With 50 items the threshold is 47, so positions 47 to 49 trigger a request;
				// repeated events keep calling until loadingMore becomes true.
				if ((newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) && lastItem >= this.recyclerView.getAdapter ().getItemCount () - 3 && this.recyclerView.loadMoreListener != null && !this.recyclerView.loadingMore) {
					this.recyclerView.loadMoreListener.loadMore ();
				}
			}

			if (this.recyclerView.scrollListener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
				// Settling to idle always resets the state to 0 and reports it, even when it was
				// already 0.
				this.recyclerView.scrollState = 0;
				this.recyclerView.scrollListener.scrollStateChanged (this.recyclerView.scrollState);
			}
		}
	}

	@Override
	public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
		if (this.recyclerView.reverseLayout) {
			int firstItem = this.recyclerView.getChildAdapterPosition (recyclerView.getChildAt (0));
			if (firstItem < 2 && this.recyclerView.loadMoreListener != null && !this.recyclerView.loadingMore) {
				this.recyclerView.loadMoreListener.loadMore ();
			}
		} else {
			int lastItem = this.recyclerView.getChildAdapterPosition (recyclerView.getChildAt (recyclerView.getChildCount () - 1));
			if (lastItem >= this.recyclerView.getAdapter ().getItemCount () - 3 && this.recyclerView.loadMoreListener != null && !this.recyclerView.loadingMore) {
				this.recyclerView.loadMoreListener.loadMore ();
			}
		}

		int scrollOffset = this.recyclerView.computeVerticalScrollOffset ();
		// Direction is judged only once a nonzero previous offset exists and while the scroll
		// range matches the last one, so a change in content size is not read as a scroll.
		if (this.recyclerView.scrollListener != null && this.recyclerView.lastScrollOffset != 0 && this.recyclerView.lastScrollRange == this.recyclerView.computeVerticalScrollRange ()) {
			boolean scrolledDown = scrollOffset > this.recyclerView.lastScrollOffset;
			boolean scrolledUp = scrollOffset < this.recyclerView.lastScrollOffset;

			int scrollState = 0;
			// 1 when the offset grew, 2 when it shrank, 0 when equal; offsets 120 then 150 give 1.
			if (scrolledDown) {
				scrollState = 1;
			} else if (scrolledUp) {
				scrollState = 2;
			}
			if (this.recyclerView.scrollState != scrollState) {
				this.recyclerView.scrollState = scrollState;
				this.recyclerView.scrollListener.scrollStateChanged (this.recyclerView.scrollState);
			}
		}
		this.recyclerView.lastScrollRange = this.recyclerView.computeVerticalScrollRange ();
		if (this.recyclerView.scrollListener != null) {
			this.recyclerView.scrollListener.scrolled (scrollOffset);
		}
		// Saved last so the next call compares against this one.
		this.recyclerView.lastScrollOffset = scrollOffset;
	}
}
