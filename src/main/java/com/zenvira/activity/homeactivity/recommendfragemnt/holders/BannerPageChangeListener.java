/*
 * Keeps BannerPagerHolder.scrolling true while the banner is being dragged or is settling, and
 * false once it is idle. autoScroll reads that flag before it moves the pager.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerPagerHolder holder;

    BannerPageChangeListener(BannerPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging and settling both count as scrolling.
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            holder.scrolling = true;
        } else {
            holder.scrolling = false;
        }
    }
}
