/*
 * Finishes the details activity when the bound view is clicked.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.view.View;

class ItemDetailsCloseListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsCloseListener(final ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
