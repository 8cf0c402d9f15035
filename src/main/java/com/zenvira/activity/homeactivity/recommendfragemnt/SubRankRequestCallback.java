/*
 * Callback for the rank type request. On success it restores the activity's view and shows tabs
 * for the returned data. On timeout or no network it shows the usual toast and then the activity's
 * network-error view.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.SubRankTypeResponse;
import com.zenvira.request.ToastRequest;

class SubRankRequestCallback extends ToastRequest<SubRankTypeResponse> {
    final SubRankActivity activity;

    SubRankRequestCallback(SubRankActivity subRankActivity, Class<SubRankTypeResponse> subRankTypeResponseClass, Context context) {
        super(subRankTypeResponseClass, context);
        this.activity = subRankActivity;
    }

    @Override
    protected void showTimeoutToast() {
        // super runs first, so the toast appears before the error view.
        super.showTimeoutToast();
        activity.showNetworkError();
    }

    @Override
    public void onParsed(SubRankTypeResponse response) {
        activity.restoreView();
        activity.showRankTabs(response.getData());
    }

    @Override
    protected void showNoNetworkToast() {
        super.showNoNetworkToast();
        activity.showNetworkError();
    }
}
