/*
 * Click handler that passes a tap on the toolbar's left tab to the activity's back-press handling.
 */
package com.zenvira.activity.homeactivity.search;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final SearchActivity activity;
    BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
