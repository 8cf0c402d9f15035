/*
 * Shared add and remove logic for containers of download rows, where each subclass supplies its
 * own URL-keyed map of DownloadItemView through getItemMap.
 */
package com.zenvira.activity.list;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract  class BaseProgressContainer {
    ViewGroup container;
    ItemActionListener callback;

    public BaseProgressContainer(ViewGroup container, ItemActionListener callback) {
        this.container = container;
        this.callback = callback;
    }

    abstract HashMap<String, DownloadItemView> getItemMap();

    public void addView(View view) {
        container.addView(view);
    }

    /**
     * Unknown URLs are ignored; otherwise the map entry and its view are removed together, keeping
     * map and container in step.
     */
    public void removeItem(String apkUrl) {
        DownloadItemView view = getItemMap().get(apkUrl);
        if (view != null) {
            getItemMap().remove(apkUrl);
            container.removeView(view.getView());

        }
    }

    public void insertViewAtTop(View itemView) {
        // Index 0 places the view before all existing children.
        container.addView(itemView, 0);
    }

}
