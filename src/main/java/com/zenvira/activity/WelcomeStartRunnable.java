/*
 * Delayed task posted by WelcomeActivity that opens the home screen by calling startHome.
 */
package com.zenvira.activity;

class WelcomeStartRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeStartRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startHome();
    }
}
