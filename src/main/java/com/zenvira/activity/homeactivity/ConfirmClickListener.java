/*
 * Confirm action for topic editing: it stores the selected topics in ChannelManager, logs them as
 * an event, then closes the activity with RESULT_OK.
 */
package com.zenvira.activity.homeactivity;

import android.app.Activity;
import android.view.View;

import com.zenvira.util.ChannelManager;
import com.zenvira.util.EventLogger;

class ConfirmClickListener implements View.OnClickListener {
    ConfirmClickListener(TopicSelectActivity topicSelectActivity) {
        this.activity = topicSelectActivity;
    }

    final TopicSelectActivity activity;

    @Override
    public void onClick(View v) {
        ChannelManager.setSelectedTopics(activity.selectedTopics);

        //add event for topic keywords
        EventLogger.logTopicKeywords(activity.selectedTopics);

        // The result is set before finish() because a result set after finishing is not delivered
        // to the launching activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
