/*
 * Load-more list for the new-account ranking that forwards each page request to its host
 * activity's loadPage.
 */
package com.zenvira.activity.Topic;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;

/**
 * 新推号排行榜
 */
public class SubRankFragment extends LoadMoreFragment {
    @Override
    public void loadItems(int offset, int limit) {
        NewHostThemeSubRankActivity activity = (NewHostThemeSubRankActivity) getActivity();
        // getActivity returns null once the fragment is detached, so a late page request is
        // dropped.
        if (activity != null) {
            activity.loadPage(offset, limit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_no_padding;
    }
}
