/*
 * Recommendation list shown when a search finds nothing. It uses the same divider for every row
 * and loads 20 recommended entries, which NoResultRequestCallback puts into the list.
 */
package com.zenvira.activity.homeactivity.search;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameItemDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendBaseFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.RequestCenter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

public class NoResultFragment extends RecommendBaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_no_result;
    }

    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new SameItemDividerDrawableProvider();
    }

    @Override
    protected void loadData() {

        RequestCenter.loadRcNormalByInt(20,new NoResultRequestCallback(this,RcNormalResponse.class,getActivity()));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Whenever the fragment becomes visible with an empty list, it requests again. This way a
        // first load that failed or never ran is retried on the next no-result screen.
        if (!hidden) {
            if (this.getItemCount() == 0) {
                loadData();
            }
        }

    }

}
