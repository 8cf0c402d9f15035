/*
 * On click, runs the activity's details request again instead of leaving the screen.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.view.View;

class ItemDetailsBackListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsBackListener(final ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestDetails();
    }
}
