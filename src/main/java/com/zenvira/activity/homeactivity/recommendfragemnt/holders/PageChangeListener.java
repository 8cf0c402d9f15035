/*
 * Mirrors a ViewPager's scroll state into the userScrolling flag of one ExcellentPagerHolder. That
 * holder's autoScroll reads the flag before it changes the page.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{
    final ExcellentPagerHolder holder;

    PageChangeListener(ExcellentPagerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
            // Dragging and settling both count as user scrolling; only the idle state clears the
            // flag.
            if(state != ViewPager.SCROLL_STATE_IDLE){
                holder.userScrolling = true;
            }
            else {
                holder.userScrolling =false;
            }

    }
}
