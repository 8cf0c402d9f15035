package com.zenvira.activity.login;

import android.os.CountDownTimer;

import com.zenvira.R;

/**
 * Drives the countdown label of the SMS-code button.
 */
class CodeCountDownTimer extends CountDownTimer {
    final loginActivity activity;

    CodeCountDownTimer(loginActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Enables the label again and puts back the getmsm prompt text once the countdown ends.
        activity.timeText.setEnabled(true);
        activity.timeText.setText(activity.getString(R.string.getmsm));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows "59s".
        activity.timeText.setText(millisUntilFinished / 1000 + "s");
    }
}
