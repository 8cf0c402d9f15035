/*
 * Paged list fragment for the category screen; it fetches each page through the activity's
 * loadCategory with the current categoryId.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;

public class LoadMoreListener extends LoadMoreFragment {
    final GameFenLeiDeatilsActivity activity;

    LoadMoreListener(GameFenLeiDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadItems(int p1, int p2) {
        // p1 is passed as the offset, p2 is not used, and the page size is always 20.
        activity.loadCategory(activity.categoryId, p1, 20);
    }
}
