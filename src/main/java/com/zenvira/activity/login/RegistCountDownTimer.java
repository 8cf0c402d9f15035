/*
 * Resend countdown for the registration send-code label. Each tick shows the whole seconds left,
 * and finishing restores the prompt and re-enables the label.
 */
package com.zenvira.activity.login;

import android.os.CountDownTimer;

import com.zenvira.R;

class RegistCountDownTimer extends CountDownTimer {
    final RegistActivity activity;

    RegistCountDownTimer(RegistActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.timeText.setText(activity.getString(R.string.getmsm));
        activity.timeText.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 30500 ms left shows as "30s".
        activity.timeText.setText(millisUntilFinished / 1000 + "s");
    }
}
