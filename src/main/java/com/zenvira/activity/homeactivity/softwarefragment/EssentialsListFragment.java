/*
 * One tab page of SoftwareFragment's pager, built on RecommendBaseFragment's list. It supplies a
 * same-item divider and a data load through RequestCenter.loadRcNormalK with
 * EssentialsListCallback. It also supplies the page name used for stats. Open and close tag events
 * are logged on resume and on pause, each made by prefixing that page name.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import com.zenvira.activity.homeactivity.decoration.SameItemDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.util2.StatEvents;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.EventLogger;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

public class EssentialsListFragment extends RecommendBaseFragment {
    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new SameItemDividerDrawableProvider();
    }

    @Override
    protected void loadData() {
        // The callback keeps this fragment so it can restore the view and fill the items;
        // getActivity() serves as its context.
        RequestCenter.loadRcNormalK(new EssentialsListCallback(this, RcNormalResponse.class, getActivity()));
    }

    @Override
    public String getPageName() {
        return StatEvents.softMustEvent;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logged after super.onPause, so the close event uses the same page name as the matching
        // open event.
        EventLogger.logTagEvent(StatEvents.closePrefix + getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logTagEvent(StatEvents.openPrefix + getPageName());
    }
}
