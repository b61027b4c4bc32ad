/*
 * Main feed screen: two tabs, for FriendsFeedFragment and RecommendedFeedFragment, plus an options
 * menu whose action_actual entry swaps in ActualTabsFragment. On resume it puts back the app name
 * title and the drawer indicator that ActualTabsFragment changes.
 */
package bildes.feed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import bildes.items.TabInfo;

import zentabex.utils.TabsFragment;

import lv.zentabex.bildes.MainActivity;
import lv.zentabex.bildes.R;

public class FeedTabsFragment extends TabsFragment {
    @Override
    public void setupTabs() {
        // Without this, onCreateOptionsMenu is not called and menu_feed never appears.
        setHasOptionsMenu(true);
        tabs.add(new TabInfo(getString(R.string.feed_friends), FriendsFeedFragment.class));
        tabs.add(new TabInfo(getString(R.string.feed_recommended), RecommendedFeedFragment.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.app_name));
        ((MainActivity) getActivity()).getDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_feed, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_actual:
                // The back-stack entry lets Back pop ActualTabsFragment and bring this fragment
                // back, whose onResume restores the title and drawer indicator.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_content, new ActualTabsFragment())
                        .addToBackStack("FeedTabs")
                        .commit();
                break;
        }

        // Every item goes on to the superclass, the handled one included, so the returned value
        // comes from there.
        return super.onOptionsItemSelected(item);
    }
}
