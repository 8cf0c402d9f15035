/*
 * Click handler that passes a tap to the item's callback as onCancel, and does nothing when the
 * callback is null.
 */
package com.zenvira.activity.list;

import android.view.View;

class ReinstallClickListener implements View.OnClickListener {
    final DownloadItemView item;
    
    ReinstallClickListener(DownloadItemView item) {
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        if (item.callback != null) {
            item.callback.onCancel(item);
        }
    }
    
}
