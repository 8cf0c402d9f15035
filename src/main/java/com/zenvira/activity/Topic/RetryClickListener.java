/*
 * Click handler for the network error view's retry action; it calls the activity's loadData to run
 * the request again.
 */
package com.zenvira.activity.Topic;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseTopicRankActivity activity;

    RetryClickListener(BaseTopicRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadData();
    }
}
