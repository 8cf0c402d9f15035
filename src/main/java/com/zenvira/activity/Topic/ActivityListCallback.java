/*
 * Handles the reply to the activity-list request for TopicThemeRankActivity. A timeout or a
 * missing network swaps the list for the network error view instead of a toast. A parsed reply
 * restores the list, gets a trailing "no more content" row, and is bound to the fragment and
 * header image.
 */
package com.zenvira.activity.Topic;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ActivityListResponse;
import com.zenvira.request.ToastRequest;

class ActivityListCallback extends ToastRequest<ActivityListResponse> {
    final TopicThemeRankActivity activity;

    ActivityListCallback(TopicThemeRankActivity activity, Class cls, Context context) {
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
    public void onParsed(ActivityListResponse response) {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(false);
        }
        // Stored on the activity because addNoMoreItem and bindActivityList both read it from
        // there.
        this.activity.activityResponse = response;
        this.activity.addNoMoreItem(this.activity.activityResponse);
        this.activity.bindActivityList();
    }

    @Override
    protected void showNoNetworkToast() {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(true);
        }
    }
}
