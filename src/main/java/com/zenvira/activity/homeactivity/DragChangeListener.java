/*
 * Reacts to the selected-topics grid. A drag moves the dragged topic to its drop index in
 * selectedTopics. noticeallitem first turns on edit mode, then enables dragging.
 */
package com.zenvira.activity.homeactivity;

import com.zenvira.model.Topicmodel;
import com.zenvira.view.DragGridView;

import java.util.Collections;

class DragChangeListener implements DragGridView.OnChanageListener {
    DragChangeListener(TopicSelectActivity topicSelectActivity) {
        this.activity = topicSelectActivity;
    }

    final TopicSelectActivity activity;

    @Override
    public void onChange(int fromPosition, int toPosition) {
        // The dragged topic is saved first because the swaps shift it. Example: a move from 1 to 3
        // swaps (1,2) then (2,3), carrying it to index 3 and moving the old items at 2 and 3 down
        // one place.
        Topicmodel channel = activity.selectedTopics.get(fromPosition);

        //move in selectedDatas
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(activity.selectedTopics, i, i + 1);
            }
        } else if (fromPosition > toPosition) {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.selectedTopics, i, i - 1);
            }
        }

        // After the swaps the topic already sits at toPosition. Equal positions skip both loops.
        activity.selectedTopics.set(toPosition, channel);
        activity.selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void noticeallitem() {
        // The first notice only makes the adapter editable; once it is editable, later notices
        // switch the grid into drag mode.
        if (!activity.selectedAdapter.isEditable()) {
            activity.selectedAdapter.setEditable(true);
            activity.selectedAdapter.notifyDataSetChanged();
        } else {
            activity.selectedGrid.setIsDrag(true);
        }
    }
}
