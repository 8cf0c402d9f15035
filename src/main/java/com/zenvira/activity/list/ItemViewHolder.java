/*
 * Holds the icon, name, size, status and action button views of one row, together with the
 * AppListAdapter that created it.
 */
package com.zenvira.activity.list;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView size;
    public TextView status;
    public Button actionButton;

    final AppListAdapter adapter;

    ItemViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
