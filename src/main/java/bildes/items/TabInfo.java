/*
 * Describes one pager tab: its title, fragment class, fragment arguments, selected and unselected
 * colors, and optional references to the tab and fragment.
 */
package bildes.items;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import zentabex.utils.FeedFragment;

public class TabInfo {

    public String title;
    public TabLayout.Tab tab;
    public Class<?> fragmentClass;
    public Bundle arguments;
    public int selectedColor = 0xFFFF920B;
    public int unselectedColor = 0xFFcccccc;
    public FeedFragment fragment;

    /**
     * arguments is never left null and always carries "isViewPagerChild" set to true; a bundle
     * passed in is changed in place, not copied.
     */
    public TabInfo(String title, Class<?> fragmentClass, Bundle arguments) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putBoolean("isViewPagerChild", true);
        this.arguments = arguments;
    }

    public TabInfo(String title, Class<?> fragmentClass) {
        this(title, fragmentClass, null);
    }

}
