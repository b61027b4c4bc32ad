/*
 * Handles side drawer selections in MainActivity. Home returns toward the root content, the
 * popular entry shows ActualTabsFragment, the ymk entry calls showYmk, and sign-out sends pending
 * picture views, clears the stored prefs and replaces the screen with LoginActivity. Unknown items
 * return false, which leaves them unhandled.
 */
package lv.zentabex.bildes;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.MenuItem;

import bildes.feed.ActualTabsFragment;

class SideMenuItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    SideMenuItemListener(MainActivity activity) { this.activity = activity; }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sidemenu_home:
                // Only the top back stack entry is popped, so home reaches the root content only
                // when at most one fragment is stacked.
                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    activity.getSupportFragmentManager().popBackStack();
                }

                activity.drawer.closeDrawer(Gravity.START);
                return true;
            case R.id.sidemenu_popular:
                // The same back stack guard as home runs before the transaction adds
                // ActualTabsFragment under the name "FeedTabs".
                if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    activity.getSupportFragmentManager().popBackStack();
                }

                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_content, new ActualTabsFragment())
                        .addToBackStack("FeedTabs")
                        .commit();

                activity.drawer.closeDrawer(Gravity.START);
                return true;
            case R.id.sidemenu_ymk:
                activity.showYmk();
                return true;
            case R.id.sidemenu_signout:
                // The pending picture views are sent and the prefs cleared before the login screen starts.
                // commit() writes the cleared prefs synchronously.
                MainActivity.sendPictureViews();
                ((App) activity.getApplication()).prefs.edit().clear().commit();
                // finish() runs before LoginActivity starts, so pressing back on the login screen
                // does not return to MainActivity.
                activity.finish();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return true;
        }

        return false;
    }
}
