/*
 * Connects a list of TabInfo entries to a ViewPager and the activity's TabLayout and keeps them in
 * step: scrolling moves the tab indicator, a selected page selects its tab, and
 * TabSelectionListener moves the pager when a tab is picked. Each page fragment is built from its
 * entry's class and stored back into that entry.
 */
package zentabex.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import bildes.items.TabInfo;

public class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener
{
	ArrayList<TabInfo> tabs;
	ViewPager viewPager;
	private TabLayout tabLayout;
	private Context   context;

	public TabPagerAdapter(FragmentManager fm, ArrayList<TabInfo> tabs, ViewPager viewPager, TabLayout tabLayout, Context context)
	{
		super(fm);

		this.tabs = tabs;
		this.viewPager = viewPager;
		this.context = context;
		this.tabLayout = tabLayout;

		this.tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));

		this.viewPager.setAdapter(this);
		// Removing before adding keeps this adapter registered only once as a page listener.
		this.viewPager.removeOnPageChangeListener(this);
		this.viewPager.addOnPageChangeListener(this);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return tabs == null ? "" : tabs.get(position).title;
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE for every page whenever tabs exist makes the pager rebuild all its
		// fragments on notifyDataSetChanged.
		return tabs != null && tabs.size() != 0 ? POSITION_NONE : POSITION_UNCHANGED;
	}

	private int     currentPosition   = 0;
	private boolean hasContentFragment = false;

	/**
	 * Makes a new fragment from the tab's class on every call and stores it in info.fragment. If
	 * instantiation fails, null is stored and returned.
	 */
	@Override
	public Fragment getItem(int position)
	{
		TabInfo info = tabs.get(position);

		FeedFragment frag = null;

		try
		{
			// A class that is not a FeedFragment fails this cast; the exception is caught and null
			// is stored.
			frag = (FeedFragment) info.fragmentClass.newInstance();

			if (info.arguments != null)
			{
				frag.setArguments(info.arguments);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		info.fragment = frag;

		if (!hasContentFragment && frag instanceof FeedFragment)
		{
			hasContentFragment = true;
		}

		return frag;
	}

	@Override
	public int getCount()
	{
		return tabs == null ? 0 : tabs.size();
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		this.tabLayout.setScrollPosition(position, positionOffset, true);
	}

	@Override
	public void onPageSelected(int position)
	{
		try
		{
			// getTabAt gives null for a position without a tab, and the resulting exception is
			// caught. Selecting the tab triggers TabSelectionListener, which finds the pager
			// already there.
			tabLayout.getTabAt(position).select();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
