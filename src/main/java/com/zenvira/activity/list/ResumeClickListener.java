/*
 * On a tap of a download row's detail layout, calls onRefresh on the row's callback if one is set.
 */
package com.zenvira.activity.list;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {
    final DownloadItemView item;

    ResumeClickListener(DownloadItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callback != null) {
            item.callback.onRefresh(item);
        }
    }
}
