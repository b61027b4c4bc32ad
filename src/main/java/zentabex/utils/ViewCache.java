/*
 * Holds eight pre-inflated views of one layout; nextIndex is the next one to hand out.
 */
package zentabex.utils;

import android.view.View;

class ViewCache {
    public ViewCache() {

    }

    public View[] views = new View[8];
    public int nextIndex = 0;
}
