/*
 * Click handler for the success overlay's OK button; it only hides the overlay and leaves the
 * reset activity open.
 */
package com.zenvira.activity.login;

import android.view.View;

class ForgetPasswordSuccessClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordSuccessClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successView.setVisibility(View.GONE);
    }
}
