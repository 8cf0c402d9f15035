package com.zenvira.activity.homeactivity.softwarefragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final SoftFenLeiDetailsActivity activity;

    ReloadClickListener(SoftFenLeiDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The retry in the error view reruns initData, which reads the intent extras again.
     */
    @Override
    public void onClick(View v) {
        // The error view stands in for the list's container; it is put back before initData adds
        // the list fragment into it.
        activity.restoreView();
        activity.initData();
    }
}
