/*
 * On a swipe-to-refresh, clears endReached, resets paging to page 1 and reloads the feed with
 * clear set to true.
 */
package zentabex.utils;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final FeedFragment owner;

	RefreshListener(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onRefresh()
	{
		owner.endReached = false;
		owner.page = 1;

		owner.loadData(true);
	}
}
