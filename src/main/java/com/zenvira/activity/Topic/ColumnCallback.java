/*
 * Handles the reply to the Column topic-list request for TopicThemeRankActivity. A timeout or a
 * missing network shows the network error view in place of a toast. A parsed reply restores the
 * list, gets a header row with the topic's title and description placed first, and is bound
 * through bindData.
 */
package com.zenvira.activity.Topic;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.TopicListResponse;
import com.zenvira.request.ToastRequest;

class ColumnCallback extends ToastRequest<TopicListResponse> {
    final TopicThemeRankActivity activity;

    ColumnCallback(TopicThemeRankActivity activity, Class cls, Context context) {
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
    public void onParsed(TopicListResponse response) {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(false);
        }
        this.activity.topicResponse = response;
        this.activity.addTopicHeader(this.activity.topicResponse);
        this.activity.bindData();
    }

    @Override
    protected void showNoNetworkToast() {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(true);
        }
    }
}
