/*
 * Timer task that sends message 1 to the fragment's uiHandler, moving the tick off the timer
 * thread so refreshHeader runs on the handler's thread.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final HeaderRefreshFragment fragment;

    RefreshTimerTask(HeaderRefreshFragment headerRefreshFragment) {
        this.fragment = headerRefreshFragment;
    }

    @Override
    public void run() {
        Message message = fragment.uiHandler.obtainMessage();
        message.what= 1;
        message.sendToTarget();
    }
}
