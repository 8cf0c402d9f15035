/*
 * Closes the ChangePassWordActivity it was built with on any click of the view it is attached to.
 */
package com.zenvira.activity.usersetting;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {
    final ChangePassWordActivity activity;

    ChangePasswordBackListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
