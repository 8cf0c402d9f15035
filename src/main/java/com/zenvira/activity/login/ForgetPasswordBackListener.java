/*
 * Click handler for the reset screen's back tab; it finishes the ForgetPasswordActivity it was
 * given.
 */
package com.zenvira.activity.login;

import android.view.View;

class ForgetPasswordBackListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordBackListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
