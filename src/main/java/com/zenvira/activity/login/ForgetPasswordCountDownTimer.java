/*
 * Resend countdown for the reset screen's send-code label. Each tick writes the whole seconds left
 * into the label, and finishing restores the prompt text and re-enables the label.
 */
package com.zenvira.activity.login;

import android.os.CountDownTimer;

import com.zenvira.R;

class ForgetPasswordCountDownTimer extends CountDownTimer {
    final ForgetPasswordActivity activity;

    ForgetPasswordCountDownTimer(ForgetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.timeText.setEnabled(true);
        activity.timeText.setText(activity.getString(R.string.getmsm));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 45999 ms left shows as "45s".
        activity.timeText.setText(millisUntilFinished / 1000 + "s");
    }
}
