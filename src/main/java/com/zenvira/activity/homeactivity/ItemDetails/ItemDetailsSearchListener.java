/*
 * Opens the search screen on top of the details screen when the bound view is clicked; the details
 * activity is not finished.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.search.SearchActivity;

class ItemDetailsSearchListener implements View.OnClickListener {
    final ItemDetailsActivity activity;

    ItemDetailsSearchListener(final ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
