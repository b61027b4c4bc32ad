package lv.zentabex.bildes;

import android.view.Gravity;
import android.view.View;

/**
 * The back stack entry count decides the action: at zero the start drawer opens, otherwise the
 * back stack is popped.
 */
class DrawerToggleListener implements View.OnClickListener {
    final MainActivity activity;
    DrawerToggleListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.drawer.openDrawer(Gravity.START);
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
