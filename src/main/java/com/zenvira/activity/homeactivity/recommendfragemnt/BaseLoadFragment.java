/*
 * Topic tab: loadItems passes LoadMoreFragment's offset and page size to
 * RequestCenter.loadRecommendSecond, with a RefreshCallback that expects an RcLoadMoreResponse.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.request.RequestCenter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * 专题: the topic list, paged by offset.
 */
public class BaseLoadFragment extends LoadMoreFragment {

    @Override
    public void loadItems(int offset, int size) {
        RequestCenter.loadRecommendSecond(offset, size, new RefreshCallback(this, RcLoadMoreResponse.class, getActivity()));
    }

    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        // The list's divider drawables come from RecommendDividerProvider, given this fragment.
        return new RecommendDividerProvider(this);
    }
}
