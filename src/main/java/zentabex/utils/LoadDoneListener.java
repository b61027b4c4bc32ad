/*
 * Hides the FeedFragment's loading indicator once an RPC batch reports completion.
 */
package zentabex.utils;

import lv.zentabex.api.CompletionCallback;

class LoadDoneListener implements CompletionCallback
{
	final FeedFragment owner;

	LoadDoneListener(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onComplete()
	{
		owner.hideLoading();
	}
}
