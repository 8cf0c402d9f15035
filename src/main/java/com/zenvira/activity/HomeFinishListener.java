/*
 * Finishes the home activity when the bound view is clicked, ending that screen.
 */
package com.zenvira.activity;

import android.view.View;

class HomeFinishListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeFinishListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
