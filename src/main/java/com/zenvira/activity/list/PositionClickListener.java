/*
 * Click handler made for one AppListAdapter row. A tap passes that row's stored position to
 * onPercentChanged on the adapter's listener.
 */
package com.zenvira.activity.list;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final int position;
    final AppListAdapter adapter;
    
    PositionClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPercentChanged(position);
    }
    
}
