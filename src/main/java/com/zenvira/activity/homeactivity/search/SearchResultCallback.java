/*
 * Handles one search reply for a given offset and chooses what the activity shows: the no-result
 * recommendations, the result list, or the defaults after a timeout or lost network.
 */
package com.zenvira.activity.homeactivity.search;

import android.text.TextUtils;

import com.zenvira.request.ToastRequest;
import com.zenvira.request.bean.SearchLoadMoreResp;

public class SearchResultCallback extends ToastRequest<SearchLoadMoreResp> {
    final SearchActivity parentActivity;
    /**
     * The constructor receives the activity twice. This field is used only for the finishing
     * check, while parentActivity receives all view updates.
     */
    SearchActivity activity;
    int offset;
    public SearchResultCallback(final SearchActivity activity,int offset, Class<SearchLoadMoreResp> clazz, SearchActivity context) {
        super(clazz, context);
        this.parentActivity = activity;
        this.activity = context;
        this.offset = offset;
    }

    @Override
    protected void showTimeoutToast() {
        parentActivity.showDefaultResults();
        super.showTimeoutToast();
    }
    @Override
    public void onParsed(SearchLoadMoreResp response) {
        // Replies that arrive after the activity starts finishing are dropped.
        if (parentActivity == null || activity.isFinishing()) {
            return;
        }

        parentActivity.restoreView();
        // Null data, or a total of 0 for the current query, shows the no-result list. A stale
        // empty reply goes on to the keyword check below and is dropped.
        if (response.getData() == null || response.getData().getTotal() == 0
                && TextUtils.equals(response.getData().getKeywords(), parentActivity.queryText)) {
            //noResult, recommend list
            parentActivity.showNoResult();
            return;
        }

        // A reply for a keyword other than the current queryText is stale and is ignored. For
        // example, a reply for "ab" arriving after the user has typed "abc" is dropped.
        final String keywords=response.getData().getKeywords();
        if (TextUtils.isEmpty(keywords) || !keywords.equals(parentActivity.queryText)) {
            //ignore
            return;
        }

        // Only the first page (offset 0) resets the fragment's refresh state before the page is
        // applied.
        if (offset == 0) {
            parentActivity.searchResultFragment.finishRefresh();
        }

        parentActivity.searchResultFragment.applyLoadMoreResult(response.getData());
        parentActivity.showResultList();

    }

    @Override
    protected void showNoNetworkToast() {
        parentActivity.showDefaultResults();
        parentActivity.hideKeyboard();
        parentActivity.showNetworkError();
    }
}
