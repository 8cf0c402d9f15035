/*
 * Caches the title, time and amount text views of one bean log row for the adapter to fill.
 */
package com.zenvira.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvira.R;

public class BeanLogViewHolder extends RecyclerView.ViewHolder {
    public TextView title, subtitle, num;
    final BeanLogAdapter adapter;

    public BeanLogViewHolder(BeanLogAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The ids come from the row layout inflated by the adapter; a layout without them leaves
        // these fields null.
        title = (TextView) itemView.findViewById(R.id.tv_title);
        subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        num = (TextView) itemView.findViewById(R.id.tv_num);
    }
}
