/*
 * Handles a tag-list response for RecommendListFragment. It retypes every entry of the first group
 * as "SubTopicNormalItem" and then passes the data to applyLoadMoreResult.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.request.ToastRequest;

import java.util.List;

class LoadMoreCallback2 extends ToastRequest<RcLoadMoreResponse> {
    final RecommendListFragment fragment;

    LoadMoreCallback2(RecommendListFragment recommendListFragment, Class<RcLoadMoreResponse> rcLoadMoreResponseClass, Context context) {
        super(rcLoadMoreResponseClass, context);
        this.fragment = recommendListFragment;
    }

    @Override
    public void onParsed(RcLoadMoreResponse response) {
        List<ExcellentItem> list = response.getData().getList();
        // Only group 0 is retagged. An empty list has no group to retag.
        if (!list.isEmpty()) {
            // Groups after the first keep the type names the server sent.
            for(OneItem item : list.get(0).getData()) {
                item.setTypename("SubTopicNormalItem");
            }
        }

        // Runs even when the list is empty, so the fragment still receives the page.
        fragment.applyLoadMoreResult(response.getData());
    }
}
