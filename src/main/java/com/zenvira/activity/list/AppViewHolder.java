/*
 * Holds the views of one AppManagerAdapter row so its click listeners can reach the same widgets;
 * getView fills it field by field right after inflation.
 */
package com.zenvira.activity.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AppViewHolder {
    public ImageView icon;
    public TextView name;
    public TextView version;

    public CheckBox checkBox;
    public RelativeLayout imageLayout;
    public ImageView detailsImage;
    /**
     * Shown or hidden by ExpandClickListener; each bind starts it as GONE.
     */
    public View lowerPanel;
    //底部
    public RelativeLayout openLayout;
    public RelativeLayout findLayout;
    final AppManagerAdapter adapter;

    AppViewHolder(AppManagerAdapter adpater) {
        this.adapter = adpater;
    }
}
