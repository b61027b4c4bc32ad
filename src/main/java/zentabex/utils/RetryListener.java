package zentabex.utils;

import lv.zentabex.api.CompletionCallback;

class RetryListener implements CompletionCallback
{
	final FeedFragment owner;

	RetryListener(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onComplete()
	{
		owner.hideLoading();
	}
}
