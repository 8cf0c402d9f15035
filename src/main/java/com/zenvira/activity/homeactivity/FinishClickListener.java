/*
 * Back tab of the topic screen. It finishes without setting a result or saving to ChannelManager,
 * so the caller gets RESULT_CANCELED.
 */
package com.zenvira.activity.homeactivity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final TopicSelectActivity activity;

    FinishClickListener(TopicSelectActivity topicSelectActivity) {
        this.activity = topicSelectActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
