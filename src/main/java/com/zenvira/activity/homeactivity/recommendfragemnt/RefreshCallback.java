/*
 * Request callback for a BaseLoadFragment. On success it restores the normal view and applies the
 * parsed data; with no network it shows the fragment's network-error view in place of a toast.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcLoadMoreResponse;
import com.zenvira.request.ToastRequest;

class RefreshCallback extends ToastRequest<RcLoadMoreResponse> {
    final BaseLoadFragment fragment;

    RefreshCallback(BaseLoadFragment baseLoadFragment, Class<RcLoadMoreResponse> rcLoadMoreResponseClass, Context context) {
        super(rcLoadMoreResponseClass, context);
        this.fragment = baseLoadFragment;
    }

    @Override
    public void onParsed(RcLoadMoreResponse response) {
        fragment.restoreView();
        fragment.applyLoadMoreResult(response.getData());
    }

    @Override
    protected void showNoNetworkToast() {
        fragment.showNetworkErrorView();
    }
}
