/*
 * Reacts to the list's load-more signal by moving the owning FeedFragment to its next page and
 * calling loadData(false). It does nothing once the end is reached, or while no request exists or
 * one is still running.
 */
package zentabex.utils;

import bildes.views.LoadMoreListener;

class FeedLoadMoreListener implements LoadMoreListener
{
	final FeedFragment owner;

	FeedLoadMoreListener(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void loadMore()
	{
		// True only when a request exists and has stopped running, so no further page is requested
		// while one is in flight or before the first request.
		boolean requestFinished = (owner.dataRequest != null && !owner.dataRequest.isRunning());

		if (!owner.endReached && requestFinished)
		{
			owner.page++;
			owner.loadData(false);
		}
	}
}
