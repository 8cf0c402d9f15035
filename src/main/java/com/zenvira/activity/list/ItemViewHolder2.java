/*
 * Plain holder for the child views of one DownloadItemView row, plus owner, the row it belongs to.
 * The constructor sets only owner; every view field stays null until code outside this class
 * assigns it.
 */
package com.zenvira.activity.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder2 {
    final DownloadItemView owner;
    public View container;
    public ImageView icon;
    public TextView name;
    public TextView hint;
    public TextView size;
    public TextView time;
    public TextView status;
    public TextView versionName;
    public ProgressBar progressBar;
    public RelativeLayout leftLayout;
    public RelativeLayout rightLayout;
    public RelativeLayout bottomLayout;
    public TextView upgradeButton;
    public LinearLayout detailLayout;
    public ImageView arrow;

    public ItemViewHolder2(DownloadItemView owner) {
        this.owner = owner;
    }
}
