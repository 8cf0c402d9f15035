package com.zenvira.activity.homeactivity.gamefragment;

import android.view.View;

/**
 * Retry from the error view. It reruns initData, which creates a new list fragment.
 */
class RefreshClickListener implements View.OnClickListener {
    final GameFenLeiDeatilsActivity activity;

    RefreshClickListener(GameFenLeiDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The error view stands in for the list's container; it is put back before initData adds
        // the list fragment into it.
        activity.restoreView();
        activity.initData();
    }
}
