/*
 * Starts the download flow for the shown app on click.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.view.View;

class ItemDetailsDownloadListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsDownloadListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The item is null until the details response is parsed, so taps before then do nothing.
        if (activity.item != null) {
            activity.overlay.refresh(activity);
            activity.recommendHandler.onItemClickAt(activity.item, 0);
        }
    }
}
