/*
 * Timer task that, on each run on the Timer thread, posts a message with what = 1 to the
 * fragment's uiHandler so the handling runs on that handler's thread.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.os.Message;

import java.util.TimerTask;

class HandlerTickTask extends TimerTask
{
    HandlerTickTask(HeaderRefreshFragment f)
    {
        fragment = f;
    }

    @Override
    public void run()
    {
        Message msg = fragment.uiHandler.obtainMessage();
        msg.what = 1;
        msg.sendToTarget();
    }

    final HeaderRefreshFragment fragment;
}
