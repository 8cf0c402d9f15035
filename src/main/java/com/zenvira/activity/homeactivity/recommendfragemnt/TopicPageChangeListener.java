/*
 * Logs a tag event each time a topic tab is selected; scroll callbacks are ignored.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.support.v4.view.ViewPager;

import com.zenvira.util.ChannelManager;
import com.zenvira.util.EventLogger;

class TopicPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendFragment fragment;

    TopicPageChangeListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tag is "100" followed by the topic id, so id 7 logs "1007"; the position must point
        // at the same entry in selectedTopics.
        EventLogger.logTagEvent("100" + ChannelManager.selectedTopics.get(position).getTopid());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
