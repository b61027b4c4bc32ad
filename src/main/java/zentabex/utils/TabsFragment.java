/*
 * Base for screens that show a tabbed pager: each view build clears tabs, lets the subclass fill
 * them in setupTabs, wires a TabPagerAdapter to the pager and the activity's TabLayout, and
 * rebuilds that layout's tabs from the list. When arguments are present, a posted
 * RestoreTabRunnable later selects the saved tab index.
 */
package zentabex.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import bildes.items.TabInfo;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public abstract class TabsFragment extends Fragment
{
	private TabPagerAdapter  pagerAdapter;
	public  ArrayList<TabInfo> tabs = new ArrayList<>();

	private RelativeLayout rootLayout;
	public  ViewPager      pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_tabs, container, false);

		pager = (ViewPager) rootLayout.findViewById(R.id.tabs_view_pager);

		// Clearing first keeps a rebuilt view from holding setupTabs' entries twice.
		tabs.clear();

		setupTabs();

		pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabs, pager, ((MainActivity) getActivity()).getTabLayout(), getActivity());

		((MainActivity)getActivity()).getTabLayout().removeAllTabs();

		for (TabInfo info : tabs)
		{
			// info.tab is stored so TabSelectionListener can map a selected tab back to its index.
			info.tab = ((MainActivity)getActivity()).getTabLayout().newTab();
			info.tab.setText(info.title);
			((MainActivity) getActivity()).getTabLayout().addTab(info.tab);
		}
		
		pager.addOnPageChangeListener(new EmptyPageListener(this));
		
		Bundle bundle = getArguments();
		if(bundle != null)
		{
			pager.post(new RestoreTabRunnable(this, bundle));
		}

		return rootLayout;
	}

	public abstract void setupTabs();
}
