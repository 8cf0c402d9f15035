/*
 * Callback for a recommend-page load-more request. On success it ends the page's loading state,
 * retags the sub-items of every "Indexlist" group, and appends the page data. On the base class's
 * no-network hook it reports the failure to the page.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.request.ToastRequest;

class LoadMoreCallback extends ToastRequest<RcLoadMoreResponse> {
    final RecommendPage owner;

    LoadMoreCallback(RecommendPage owner, Class clazz, Context context) {
        super(clazz, context);
        this.owner = owner;
    }

    @Override
    public void onParsed(RcLoadMoreResponse data) {
        // Ends the loading state first, before the loop over the list runs.
        owner.finishLoadMore();
        for (ExcellentItem item : data.getData().getList()) {
            if (item.getType().equals("Indexlist")) {
                for (OneItem subItem : item.getData()) {
                    // Gives each item in an Indexlist group the typename "SubTopicNormalItem"
                    // before the data reaches the page.
                    subItem.setTypename("SubTopicNormalItem");
                }
            }
        }

        owner.appendLoadMoreData(data.getData());
    }

    @Override
    protected void showNoNetworkToast() {
        // Overrides the base toast hook so the page handles the failed load.
        owner.onLoadMoreFailed();
    }
}
