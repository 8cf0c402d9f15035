/*
 * Game ranking page that reuses SoftwareListFragment and supplies its own category request and
 * statistics page name. ClassicTextCallback fills dataList and starts the first page load.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import com.zenvira.activity.homeactivity.softwarefragment.SoftwareListFragment;
import com.zenvira.activity.homeactivity.softwarefragment.bean.ClassicInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.util2.StatEvents;

public class GameClassicFragment extends SoftwareListFragment {
    @Override
    protected void loadClassicList() {
        // The category list is requested only while nothing has been loaded yet
        if (dataList == null || dataList.size() == 0) {
            // The footer is put in state 3 before the request; later pages come from
            // ClassicTextCallback calling loadPage.
            adapter.setFooterState(3);
            RequestCenter.loadClassicInfoL(new ClassicTextCallback(this, ClassicInfo.class, getActivity()));
        }
    }

    @Override
    public String getPageName() {
        return StatEvents.gameRankingEvent;
    }
}
