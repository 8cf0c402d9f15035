/*
 * Click handler for one category tab; it makes its own category id the activity's current one and
 * reloads the list from offset 0.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final SoftFenLeiDetailsActivity activity;
    String categoryId;

    public CategoryClickListener(SoftFenLeiDetailsActivity activity, String categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void onClick(View v) {
        // The id is written to the activity first because PageLoadListener reads
        // activity.categoryId for every later page, so paging then stays on this category.
        activity.categoryId = categoryId;
        activity.loadMoreHelper.finishRefresh();
        activity.loadChildInfo(activity.categoryId, 0, 20);
    }
}
