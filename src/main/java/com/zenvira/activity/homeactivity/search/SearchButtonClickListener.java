/*
 * Search icon tap: hides the keyboard, resets the result fragment's refresh state and requests the
 * first 20 results for queryText. An empty query shows the default list instead.
 */
package com.zenvira.activity.homeactivity.search;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchActivity activity;
    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.searchResultFragment.finishRefresh();
        activity.requestSearch(activity.queryText,0, 20);
    }
}
