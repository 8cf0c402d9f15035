/*
 * Click handler that calls loadRankTypes on its SubRankActivity.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.view.View;

class SubRankClickListener implements View.OnClickListener {
    final SubRankActivity activity;

    SubRankClickListener(SubRankActivity subRankActivity) {
        this.activity = subRankActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRankTypes();
    }
}
