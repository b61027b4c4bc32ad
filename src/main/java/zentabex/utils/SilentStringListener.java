/*
 * Result callback that ignores the returned text; FeedFragment.startRequest sets it on each call
 * it runs.
 */
package zentabex.utils;

import lv.zentabex.api.StringCallback;

class SilentStringListener implements StringCallback
{
	final FeedFragment owner;

	SilentStringListener(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(String result)
	{
		// silent.
	}
}
