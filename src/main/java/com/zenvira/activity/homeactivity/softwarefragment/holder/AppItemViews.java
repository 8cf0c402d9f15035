/*
 * Holds the views of one app row, found once in the AppItemHolder constructor so that bind and the
 * click listeners reuse them instead of searching the view tree again.
 */
package com.zenvira.activity.homeactivity.softwarefragment.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppItemViews {
    public  ImageView icon;
    public  TextView nameText;
    public  TextView sizeText;
    public  TextView statusText;
    public  ProgressBar progressBar;
    public ImageView deleteImage;
    public  TextView speedText;
    /**
     * Panel that ExpandClickListener shows or hides, together with the arrow drawn on deleteImage.
     */
    public  View lowerView;
    public LinearLayout showLayout;
    public TextView detailsText;
    public RelativeLayout ignoreLayout;
    public RelativeLayout uninstallLayout;

    final AppItemHolder holder;

    public AppItemViews(AppItemHolder holder) {
        this.holder = holder;
    }
}
