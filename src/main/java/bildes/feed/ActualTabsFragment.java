/*
 * Builds a two-tab screen from PopularFeedFragment and PymkFragment; on resume it sets the
 * "actual" title and hides the drawer indicator.
 */
package bildes.feed;

import bildes.items.TabInfo;

import zentabex.utils.TabsFragment;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public class ActualTabsFragment extends TabsFragment {
    @Override
    public void setupTabs() {
        // This fragment adds no options menu items of its own.
        setHasOptionsMenu(false);
        tabs.add(new TabInfo(getString(R.string.tab_popular), PopularFeedFragment.class));
        tabs.add(new TabInfo(getString(R.string.sidemenu_ymk), PymkFragment.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.action_actual));
        ((MainActivity) getActivity()).getDrawerToggle().setDrawerIndicatorEnabled(false);
    }
}
