/*
 * Moves TabsFragment's pager to the index stored under tab in the given bundle, or to the first
 * page when that key is absent.
 */
package zentabex.utils;

import android.os.Bundle;

class RestoreTabRunnable implements Runnable
{
	final TabsFragment owner;
	final Bundle       savedState;

	RestoreTabRunnable(TabsFragment owner, Bundle savedState)
	{
		this.owner = owner;
		this.savedState = savedState;
	}

	@Override
	public void run()
	{
		owner.pager.setCurrentItem(savedState.getInt("tab", 0));
	}
}
