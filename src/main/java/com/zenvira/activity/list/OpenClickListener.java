/*
 * Reports an open tap on an AppManagerAdapter row as onSizeChanged with the row position and code
 * 0, the counterpart of FindClickListener's code 1.
 */
package com.zenvira.activity.list;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
    final AppManagerAdapter adapter;
    final int position;

    OpenClickListener(AppManagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSizeChanged(position, 0);
    }
}
