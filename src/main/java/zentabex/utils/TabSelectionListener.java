/*
 * Moves the pager to the page whose TabInfo holds the selected tab; the unselect and reselect
 * callbacks do nothing.
 */
package zentabex.utils;

import android.support.design.widget.TabLayout;

import bildes.items.TabInfo;

class TabSelectionListener implements TabLayout.OnTabSelectedListener
{
	final TabPagerAdapter adapter;

	TabSelectionListener(TabPagerAdapter owner)
	{
		this.adapter = owner;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		int tabPosition = -1;

		for (TabInfo tabInfo : adapter.tabs)
		{
			tabPosition++;

			if (tabInfo.tab != null && tabInfo.tab.equals(tab))
			{
				// Skipping when the page already matches stops a loop with
				// TabPagerAdapter.onPageSelected.
				if (adapter.viewPager.getCurrentItem() != tabPosition)
				{
					adapter.viewPager.setCurrentItem(tabPosition);
				}
			}
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab)
	{

	}
}
