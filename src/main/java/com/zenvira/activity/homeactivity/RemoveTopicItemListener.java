/*
 * Sends a tap in the selected-topics grid to removeSelectedTopic, which decides whether that topic
 * may return to the available list.
 */
package com.zenvira.activity.homeactivity;

import android.view.View;
import android.widget.AdapterView;

class RemoveTopicItemListener implements AdapterView.OnItemClickListener {
    RemoveTopicItemListener(TopicSelectActivity topicSelectActivity) {
        this.activity = topicSelectActivity;
    }

    final TopicSelectActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.removeSelectedTopic(position);
    }
}
