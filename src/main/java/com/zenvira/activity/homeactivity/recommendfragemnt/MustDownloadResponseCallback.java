/*
 * Response callback for the download-all fragment. A parsed response first restores the fragment's
 * normal view, then hands the response's list to setItems, which also rebuilds the trailing
 * download-all row. A missing network shows the fragment's error view instead of a toast.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.ToastRequest;

class MustDownloadResponseCallback extends ToastRequest<RcNormalResponse> {
    final MustDownloadFragment fragment;

    MustDownloadResponseCallback(MustDownloadFragment mustdownloadfragment, Class responseClass, Context context)
    {
        super(responseClass, context);
        fragment = mustdownloadfragment;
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
