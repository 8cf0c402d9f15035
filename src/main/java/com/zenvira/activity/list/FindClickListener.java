/*
 * Reports a find tap on an AppManagerAdapter row as onSizeChanged with the row position and code
 * 1, where OpenClickListener sends code 0.
 */
package com.zenvira.activity.list;

import android.view.View;

class FindClickListener implements View.OnClickListener {
    final AppManagerAdapter adapter;
    final int position;

    FindClickListener(AppManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSizeChanged(position, 1);
    }
}
