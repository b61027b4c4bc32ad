package lv.zentabex.bildes;

import android.view.Gravity;
import android.view.View;

/**
 * The result of h().e() decides the action: at zero the start drawer opens, otherwise h().c()
 * runs.
 */
class DrawerToggleListener implements View.OnClickListener {
    final MainActivity activity;
    DrawerToggleListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        if (activity.h().e() == 0) {
            activity.drawer.d(Gravity.START);
        } else {
            activity.h().c();
        }
    }
}
