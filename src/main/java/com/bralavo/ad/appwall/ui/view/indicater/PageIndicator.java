/*
 * Contract for a tab strip that tracks a ViewPager; the strip is itself the pager's page-change
 * listener.
 */
package com.bralavo.ad.appwall.ui.view.indicater;

import android.support.v4.view.ViewPager;

/** Tab strip bound to a ViewPager. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int index);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
