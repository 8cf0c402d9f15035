/*
 * Click handler bound to the left tab of SoftFenLeiDetailsActivity's title bar; a click finishes
 * that activity.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SoftFenLeiDetailsActivity activity;

    BackClickListener(SoftFenLeiDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
