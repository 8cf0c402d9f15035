/*
 * Game recommendation page built on RecommendBaseFragment. It draws dividers with
 * SameItemDividerDrawableProvider and requests its data through RequestCenter.loadRcNormalN.
 * RcNormalResponseCallback hands the returned list back through setItems.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.activity.homeactivity.decoration.SameItemDividerDrawableProvider;
import com.zenvira.request.RequestCenter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.zenvira.util2.StatEvents;

public class GameRecommendFragment extends RecommendBaseFragment {
    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new SameItemDividerDrawableProvider();
    }

    @Override
    protected void loadData() {
        // Each load creates a new callback bound to this fragment, with the hosting activity as
        // context.
        RequestCenter.loadRcNormalN(new RcNormalResponseCallback(this, RcNormalResponse.class, getActivity()));
    }

    @Override
    public String getPageName() {
        return StatEvents.gameMustEvent;
    }
}
