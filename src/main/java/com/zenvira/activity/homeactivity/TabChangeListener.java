/*
 * On each tab change, reads the tab host's current index and passes it to the home activity's
 * selectTab. The tab tag string is not used.
 */
package com.zenvira.activity.homeactivity;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    TabChangeListener(BaseHomeActivity baseHomeActivity) {
        this.activity = baseHomeActivity;
    }

    final BaseHomeActivity activity;

    @Override
    public void onTabChanged(String s) {
        activity.selectTab(activity.tabHost.getCurrentTab());
    }
}
