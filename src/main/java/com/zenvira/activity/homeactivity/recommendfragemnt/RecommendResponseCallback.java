/*
 * Response callback for the recommendation list fragment. A parsed response restores the
 * fragment's normal view and passes the response's list to the fragment's setItems. A missing
 * network shows the fragment's error view rather than a toast.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.ToastRequest;

class RecommendResponseCallback extends ToastRequest<RcNormalResponse> {
    final RecommendListFragment fragment;

    RecommendResponseCallback(RecommendListFragment recommendlistfragment, Class responseClass, Context context)
    {

        super(responseClass, context);
        fragment = recommendlistfragment;
    }

    @Override
    public void onParsed(RcNormalResponse body)
    {
        fragment.restoreView();
        fragment.setItems(body.getData().getList());
    }

    @Override
    protected void showNoNetworkToast()
    {
        fragment.showNetworkErrorView();
    }
}
