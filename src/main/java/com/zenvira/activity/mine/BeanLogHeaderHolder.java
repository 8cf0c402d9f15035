/*
 * Holds the adapter's header row, whose whole view is the title text.
 */
package com.zenvira.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BeanLogHeaderHolder extends RecyclerView.ViewHolder {
    public TextView title;
    final BeanLogAdapter adapter;

    public BeanLogHeaderHolder(BeanLogAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The cast holds only because the adapter passes a bare TextView as the header view.
        title = (TextView) itemView;
    }
}
