/*
 * Retry handler bound to the error view; it requests the default suggestion list again.
 */
package com.zenvira.activity.homeactivity.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final SearchActivity activity;
    RetryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestDefaultList();
    }
}
