/*
 * Relays every drawer event to MainActivity.drawerListener while fading and shrinking the floating
 * action button as the drawer opens and restoring it as it closes.
 */
package lv.zentabex.bildes;

import android.view.View;

class DrawerCallback implements android.support.v4.widget.DrawerLayout.DrawerListener {
    final MainActivity activity;
    DrawerCallback(MainActivity activity) { this.activity = activity; }

    @Override
    public void onDrawerSlide(View view, float v) {
        activity.drawerListener.onDrawerSlide(view, v);
        // The slide offset v runs from 0 when closed to 1 when open, so 1 - v gives alpha and
        // scale; at v = 0.25 the button is at 0.75.
        activity.fab.setAlpha(1f -v);
        activity.fab.setScaleX(1f -v);
        activity.fab.setScaleY(1f -v);
    }

    @Override
    public void onDrawerOpened(View view) {
        activity.fab.animate().alpha(0f).scaleX(0f).scaleY(0f);
        activity.drawerListener.onDrawerOpened(view);
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.fab.animate().alpha(1f).scaleX(1f).scaleY(1f);
        activity.drawerListener.onDrawerClosed(view);
    }

    @Override
    public void onDrawerStateChanged(int i) {
        activity.drawerListener.onDrawerStateChanged(i);
    }
}
