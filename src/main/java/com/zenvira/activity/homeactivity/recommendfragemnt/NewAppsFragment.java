/*
 * New-apps ranking: loadItems ignores offset and size and fetches the whole list in one call to
 * RequestCenter.loadNormalRc, with a RecommendRequest expecting an RcNormalResponse;
 * RankingFragment.setItems then closes the footer.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.RequestCenter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 新品: one ranking list, loaded whole.
 */
public class NewAppsFragment extends RankingFragment {

    @Override
    public void loadItems(int offset, int size) {
        RequestCenter.loadNormalRc(new RecommendRequest(this, RcNormalResponse.class, getActivity()));
    }

    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        // The divider and margin providers both receive adapter2 along with this fragment.
        return new RankingTitleDivider(this, adapter2);
    }

    @Override
    protected HorizontalDividerItemDecoration.MarginProvider createMarginProvider() {
        return new RankingMarginDecoration(this, adapter2);
    }
}
