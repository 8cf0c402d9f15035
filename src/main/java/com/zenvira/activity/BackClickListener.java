/*
 * Click handler for the toolbar's left tab that routes to the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.zenvira.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
