/*
 * Click handler for the category screen's left title tab; it closes the activity with finish().
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GameFenLeiDeatilsActivity activity;

    FinishClickListener(GameFenLeiDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
