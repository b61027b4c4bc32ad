/*
 * Handles broadcasts for a FeedFragment, which registers it in onResume: item-removed and
 * item-changed update the adapter row with the given id, and any other action goes to
 * onIntentReceived unless a parent TabsFragment is showing a different tab.
 */
package zentabex.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ItemChangeReceiver extends BroadcastReceiver
{
	final FeedFragment owner;

	ItemChangeReceiver(FeedFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		switch (intent.getAction())
		{
			case "lv.zentabex.bildes.item-removed":
			{
				// A missing id extra reads as 0; the int is widened to long for findItemById.
				int itemId = intent.getIntExtra("id", 0);
				owner.adapter.removeItem(owner.adapter.findItemById((long) itemId));
				break;
			}
			case "lv.zentabex.bildes.item-changed":
			{
				int itemId = intent.getIntExtra("id", 0);
				owner.adapter.updateItem(owner.adapter.findItemById((long) itemId));
				break;
			}

			default:
			{
				boolean shouldHandle = true;
				
				if(owner.getParentFragment() != null && owner.getParentFragment() instanceof TabsFragment)
				{
					TabsFragment frag = (TabsFragment)owner.getParentFragment();
					
					shouldHandle = frag.tabs.get(frag.pager.getCurrentItem()).fragment.equals(owner);
				}
				
				if(shouldHandle)
				{
					owner.onIntentReceived(intent);
				}
			}
		}
	}
}
