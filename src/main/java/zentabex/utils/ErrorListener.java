/*
 * On a failed feed request, prints the error's stack trace and hides the owning FeedFragment's
 * loading indicators and refresh spinner.
 */
package zentabex.utils;

import lv.zentabex.api.ErrorCallback;

class ErrorListener implements ErrorCallback
{
	final FeedFragment owner;

	ErrorListener(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onError(com.android.volley.VolleyError error)
	{
		error.printStackTrace();
		owner.hideLoading();
	}
}
