/*
 * Click handler that finishes the home activity, closing it and returning to the previous screen.
 */
package com.zenvira.activity;

import android.view.View;

class HomeBackListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeBackListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
