/*
 * Runs the banner timer's tick on the handler's thread: message 1 calls refreshHeader on the
 * fragment, and any other message is ignored.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final HeaderRefreshFragment fragment;

    RefreshHandler(HeaderRefreshFragment headerRefreshFragment) {
        this.fragment = headerRefreshFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                fragment.refreshHeader();
                break;
        }
    }
}
