/*
 * Sends the bound RecommendInfo to the adapter's listener when the status button is tapped; the
 * listener is read at click time with no null check, so it must be set.
 */
package com.zenvira.activity.list;

import android.view.View;

import com.zenvira.model.RecommendInfo;

class RecommendStatusClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final RecommendInfo info;

    RecommendStatusClickListener(RecommendAdapter adapter, RecommendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onStatusClick(info);
    }
}
