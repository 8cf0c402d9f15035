/*
 * Handles each page of the new-account ranking request for NewHostThemeSubRankActivity. A timeout
 * or a missing network hides the list behind the network error view instead of showing a toast. A
 * parsed page restores the list, is stored on the activity, and is passed to bindData, which hands
 * it to the load-more fragment.
 */
package com.zenvira.activity.Topic;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.HotNewSubListResponse;
import com.zenvira.request.ToastRequest;

class HotNewSubListCallback extends ToastRequest<HotNewSubListResponse> {
    final NewHostThemeSubRankActivity activity;

    HotNewSubListCallback(NewHostThemeSubRankActivity activity, Class cls, Context context) {
        super(cls, context);
        this.activity = activity;
    }

    @Override
    protected void showTimeoutToast() {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(true);
        }
    }

    @Override
    public void onParsed(HotNewSubListResponse response) {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(false);
        }
        this.activity.hotNewSubResponse = response;
        this.activity.bindData();
    }

    @Override
    protected void showNoNetworkToast() {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(true);
        }
    }
}
