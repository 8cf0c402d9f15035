/*
 * On a tap of the status button in a type 1 or 2 download row, calls onCancel on the row's
 * callback if one is set.
 */
package com.zenvira.activity.list;

import android.view.View;

class RedownloadClickListener implements View.OnClickListener {
    final DownloadItemView item;

    RedownloadClickListener(DownloadItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callback != null) {
            item.callback.onCancel(item);
        }
    }
}
