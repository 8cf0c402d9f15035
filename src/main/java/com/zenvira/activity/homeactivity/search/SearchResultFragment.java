/*
 * Paged result list that asks its hosting SearchActivity for each page, searching the activity's
 * current queryText at the given offset and limit. With no attached activity, the request is
 * skipped.
 */
package com.zenvira.activity.homeactivity.search;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.LoadMoreFragment;

import logging.Logger;

public class SearchResultFragment extends LoadMoreFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_no_padding;
    }

    @Override
    public void loadItems(int offset, int limit) {
        SearchActivity activity = (SearchActivity) getActivity();
        if (activity != null) {
            Logger.debug("SearchActivity","SearchResultFragment request offset ="+offset+" limit = "+limit);
            activity.requestSearch(activity.queryText,offset, limit);
        }
    }

}
