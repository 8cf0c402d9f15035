/*
 * Sends the bound RecommendInfo to the adapter's listener when the icon is tapped; the listener is
 * read at click time with no null check, so it must be set.
 */
package com.zenvira.activity.list;

import android.view.View;

import com.zenvira.model.RecommendInfo;

class RecommendIconClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final RecommendInfo info;

    RecommendIconClickListener(RecommendAdapter adapter, RecommendInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onIconClick(info);
    }
}
