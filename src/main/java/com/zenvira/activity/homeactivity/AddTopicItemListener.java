/*
 * Handles a tap in the available-topics grid by moving that topic into the selected list and
 * redrawing both grids.
 */
package com.zenvira.activity.homeactivity;

import android.view.View;
import android.widget.AdapterView;

import com.zenvira.model.Topicmodel;

class AddTopicItemListener implements AdapterView.OnItemClickListener {
    AddTopicItemListener(TopicSelectActivity topicSelectActivity) {
        this.activity = topicSelectActivity;
    }

    final TopicSelectActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes availableTopics, and the topic is read before removal so the same
        // object can be appended to selectedTopics.
        Topicmodel last = activity.availableTopics.get(position);
        activity.selectedTopics.add(last);
        activity.selectedAdapter.notifyDataSetChanged();
        activity.availableTopics.remove(last);
        activity.availableAdapter.notifyDataSetChanged();
    }
}
