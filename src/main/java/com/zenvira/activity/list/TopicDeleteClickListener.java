/*
 * Reports a delete tap to the adapter's ProgressListener as onProgress, with the bind-time topic
 * position.
 */
package com.zenvira.activity.list;

import android.view.View;

class TopicDeleteClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    TopicDeleteClickListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onProgress(position);
    }
}
