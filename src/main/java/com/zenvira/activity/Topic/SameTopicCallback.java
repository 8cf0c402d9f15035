/*
 * Handles the topic-list reply for the SameTopic parent type in TopicThemeRankActivity. A timeout
 * or a missing network shows the network error view instead of a toast. A parsed reply restores
 * the list and gets a description-only header row placed first. It is then bound to the fragment
 * and header image through bindData.
 */
package com.zenvira.activity.Topic;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.TopicListResponse;
import com.zenvira.request.ToastRequest;

class SameTopicCallback extends ToastRequest<TopicListResponse> {
    final TopicThemeRankActivity activity;

    SameTopicCallback(TopicThemeRankActivity activity, Class cls, Context context) {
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
        this.activity.addDescriptionHeader(this.activity.topicResponse);
        this.activity.bindData();
    }

    @Override
    protected void showNoNetworkToast() {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(true);
        }
    }
}
