/*
 * Main ranking tab built on LoadMoreFragment: loadItems asks RequestCenter.loadRecommendThird for
 * size items starting at offset, with a LoadMoreCallback that expects an RcLoadMoreResponse. The
 * package-private hooks let callbacks in this package end a load, append a page through
 * applyLoadMoreResult, or report a failure; RankingFragment and its subclasses inherit them.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RecLoadMoreItem;
import com.zenvira.request.RequestCenter;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

/**
 * 应用主榜: the main ranking list, paged by offset.
 */
public class RecommendPage extends LoadMoreFragment {

    @Override
    public void loadItems(int offset, int size) {
        RequestCenter.loadRecommendThird(offset, size, new LoadMoreCallback(this, RcLoadMoreResponse.class, getActivity()));
    }

    void finishLoadMore() {
        restoreView();
    }

    void appendLoadMoreData(RecLoadMoreItem item) {
        applyLoadMoreResult(item);
    }

    /**
     * Without a network the first page shows the error view; a later page only puts the footer
     * back to "load more".
     */
    void onLoadMoreFailed() {
        // offset is the inherited paging position.
        if (offset == 0) {
            showNetworkErrorView();
        } else {
            resetLoadMoreState();
        }
    }

    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new DividerProvider(this, adapter2);
    }
}
