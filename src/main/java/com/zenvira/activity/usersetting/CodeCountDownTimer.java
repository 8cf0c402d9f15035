/*
 * Drives ChangePhoneActivity's getCodeButton as a countdown: each tick shows the whole seconds
 * left, so 59800 ms left reads "59s" by integer division, and the finish re-enables the button
 * with its getmsm text.
 */
package com.zenvira.activity.usersetting;

import android.os.CountDownTimer;

import com.zenvira.R;

class CodeCountDownTimer extends CountDownTimer {
    final ChangePhoneActivity activity;

    CodeCountDownTimer(ChangePhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText(activity.getString(R.string.getmsm));

    }

    @Override
    public void onTick(long millisUntilFinished) {

        activity.getCodeButton.setText(millisUntilFinished / 1000 + "s");
    }
}
