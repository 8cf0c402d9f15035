/*
 * Request callback for EssentialsListFragment. A parsed RcNormalResponse restores the fragment's
 * normal view and hands the data's list to setItems. The no-network override sends that case to
 * the fragment's network error view.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.request.ToastRequest;

class EssentialsListCallback extends ToastRequest<RcNormalResponse> {
    final EssentialsListFragment fragment;

    EssentialsListCallback(EssentialsListFragment fragment, Class clazz, Context context) {
        super(clazz, context);

        this.fragment = fragment;
    }

    @Override
    public void onParsed(RcNormalResponse rcNormalResponse) {
        fragment.restoreView();
        // getData() must be non-null here; its list goes to setItems as it is.
        fragment.setItems(rcNormalResponse.getData().getList());
    }

    @Override
    protected void showNoNetworkToast() {
        fragment.showNetworkErrorView();
    }
}
