/*
 * Loads RankingFragment's item list. A parsed response restores the normal view and then sets the
 * response's list, while a missing network shows the fragment's network error view instead of a
 * toast.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.ToastRequest;

class RecommendRequest extends ToastRequest<RcNormalResponse>
{

    RecommendRequest(RankingFragment rankingFragment, Class responseClass, Context context)
    {
        super(responseClass, context);
        owner = rankingFragment;
    }

    @Override
    public void onParsed(RcNormalResponse response)
    {
        owner.restoreView();
        owner.setItems(response.getData().getList());
    }

    @Override
    protected void showNoNetworkToast()
    {
        owner.showNetworkErrorView();
    }

    final RankingFragment owner;
}
