/*
 * Click listener that finishes its WelcomepageActivity; it is set on the second guide page, so a
 * tap there closes the guide.
 */
package com.zenvira.activity.guanyu;

import android.view.View;

class WelcomeCloseListener implements View.OnClickListener {
    final WelcomepageActivity activity;

    WelcomeCloseListener(WelcomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
