/*
 * Load-more fragment for SoftFenLeiDetailsActivity that turns each page request into a
 * loadChildInfo call for the activity's current categoryId.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;

public class PageLoadListener extends LoadMoreFragment {
    final SoftFenLeiDetailsActivity activity;

    PageLoadListener(SoftFenLeiDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadItems(int offset, int range) {
        // The page size is fixed at 20 and the range argument is not passed on.
        activity.loadChildInfo(activity.categoryId, offset, 20);
    }
}
