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
	public void onError(com.a.a.ac error)
	{
		error.printStackTrace();
		owner.hideLoading();
	}
}
