/*
 * Opens ForgetPasswordActivity from the phone change screen on click; the ChangePhoneActivity is
 * the Intent's context and is not finished, so back returns to it.
 */
package com.zenvira.activity.usersetting;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.login.ForgetPasswordActivity;

class ChangePhoneForgotListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneForgotListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent forgotIntent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(forgotIntent);
    }
}
