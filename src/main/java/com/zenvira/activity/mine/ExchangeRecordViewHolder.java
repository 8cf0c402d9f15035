/*
 * Caches the icon, name and point views of one exchange record row.
 */
package com.zenvira.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.R;

public class ExchangeRecordViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name, info;
    final ExchangeRecordAdapter adapter;

    public ExchangeRecordViewHolder(ExchangeRecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The ids must exist in the record row layout that the adapter inflates.
        icon = (ImageView) itemView.findViewById(R.id.iv);
        name = (TextView) itemView.findViewById(R.id.tv_name);
        info = (TextView) itemView.findViewById(R.id.tv_info);
    }
}
