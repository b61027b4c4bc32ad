package zentabex.utils;

import android.support.v4.widget.ch;

class RefreshListener implements ch
{
	final FeedFragment owner;

	RefreshListener(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void a()
	{
		owner.endReached = false;
		owner.page = 1;

		owner.loadData(true);
	}
}
