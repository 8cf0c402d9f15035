/*
 * Handles the pull-to-refresh page request for HeaderRefreshFragment: a parsed response replaces
 * the list and is cached, while an error ends the refresh and may restore the cached response.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.request.ToastRequest;

class LoadMoreRequest extends ToastRequest<RcLoadMoreResponse>
{

    LoadMoreRequest(HeaderRefreshFragment owner, Class responseClass, Context context)
    {
        super(responseClass, context);
        fragment = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        super.onErrorResponse(error);
        // The pull refresh always ends. When items are already shown they are kept. Otherwise fall
        // back to the cached response; with no cache nothing changes.
        fragment.pullLayout.refreshComplete();
        if(fragment.items != null && fragment.items.size() > 0)
        {
            return;
        }
        RcLoadMoreResponse response = fragment.loadCachedResponse();
        if(response != null)
        {
            fragment.applyLoadMoreResult(response.getData());
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void onParsed(RcLoadMoreResponse response)
    {
        // Order matters: clearing first sets footer state 3, then applyLoadMoreResult fills the
        // new page and overrides the footer with 0 or 2; if the response has no list, the footer
        // stays at 3. The cache is written last, after the page is shown.
        fragment.finishRefresh();
        fragment.pullLayout.refreshComplete();
        fragment.applyLoadMoreResult(response.getData());
        fragment.cacheResponse(response);
    }

    final HeaderRefreshFragment fragment;
}
