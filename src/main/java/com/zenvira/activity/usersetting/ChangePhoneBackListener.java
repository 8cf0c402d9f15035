/*
 * Closes the ChangePhoneActivity it was built with on any click, leaving the phone change screen.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class ChangePhoneBackListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneBackListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
