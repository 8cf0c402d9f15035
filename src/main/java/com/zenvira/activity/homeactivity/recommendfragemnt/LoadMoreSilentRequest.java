/*
 * Applies a further page of items without ending a pull refresh, clearing the list or caching;
 * with no network it resets the footer to state 0 instead of showing a toast.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.request.ToastRequest;

class LoadMoreSilentRequest extends ToastRequest<RcLoadMoreResponse>
{

    LoadMoreSilentRequest(HeaderRefreshFragment owner, Class responseClass, Context context)
    {
        super(responseClass, context);
        fragment = owner;
    }

    @Override
    public void onParsed(RcLoadMoreResponse response)
    {
        fragment.applyLoadMoreResult(response.getData());
    }

    @Override
    protected void showNoNetworkToast()
    {
        fragment.resetLoadMoreState();
    }

    final HeaderRefreshFragment fragment;
}
