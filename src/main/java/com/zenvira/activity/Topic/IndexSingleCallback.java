/*
 * Handles the topic-list reply for the IndexSingle parent type in TopicThemeRankActivity. A
 * timeout or a missing network shows the network error view rather than a toast. A parsed reply
 * restores the list and gets a description-only header row placed first. It is then bound through
 * bindDataWithRelevant, which also appends the related item at the end.
 */
package com.zenvira.activity.Topic;

import android.content.Context;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.TopicListResponse;
import com.zenvira.request.ToastRequest;

class IndexSingleCallback extends ToastRequest<TopicListResponse> {
    final TopicThemeRankActivity activity;

    IndexSingleCallback(TopicThemeRankActivity activity, Class cls, Context context) {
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
        this.activity.bindDataWithRelevant();
    }

    @Override
    protected void showNoNetworkToast() {
        if (this.activity.fragment != null) {
            this.activity.toggleLoading(true);
        }
    }
}
