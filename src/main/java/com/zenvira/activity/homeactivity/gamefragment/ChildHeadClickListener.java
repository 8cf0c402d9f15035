/*
 * Click handler for one sub-category tab on the category screen: it switches the activity to that
 * category and reloads the list from offset 0 with 20 items.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.view.View;

class ChildHeadClickListener implements View.OnClickListener {
    public ChildHeadClickListener(GameFenLeiDeatilsActivity activity,
            String categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    final GameFenLeiDeatilsActivity activity;
    String categoryId;

    @Override
    public void onClick(View v) {
        // Stored first, because later pages and the tab highlighting in ChildInfoCallback both
        // read activity.categoryId.
        activity.categoryId = categoryId;
        activity.listFragment.finishRefresh();
        activity.loadCategory(categoryId, 0, 20);
    }
}
