/*
 * Caches a topic row's name text and delete icon; TopicAdapter stores it as the row's tag.
 */
package com.zenvira.activity.list;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
    TextView name;
    ImageView deleteButton;

    final TopicAdapter adapter;

    TopicViewHolder(TopicAdapter adapter) {
        this.adapter = adapter;
    }
}
