/*
 * Delayed step of tab selection: it moves the pager to the fragment's selectedIndex, then clears
 * it to 0 so later resumes do not jump again.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

class SelectTabRunnable implements Runnable {
    final RecommendFragment fragment;

    SelectTabRunnable(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void run(){
        fragment.viewPager.setCurrentItem(fragment.selectedIndex);
        fragment.selectedIndex = 0;
    }
}
