/*
 * A ViewPager page-change listener whose three callbacks do nothing; TabsFragment attaches one to
 * its pager and passes itself in, but the stored owner is never read here.
 */
package zentabex.utils;

import android.support.v4.view.ViewPager;

class EmptyPageListener implements ViewPager.OnPageChangeListener
{
    final TabsFragment owner;

    EmptyPageListener(TabsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // nothing here.
    }

    @Override
    public void onPageSelected(int position)
    {
        // nothing here.
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // nothing here.
    }
}
