/*
 * Handler owned by UpdateManager that receives messages from the download thread on its own
 * looper. A what of 2 marks the download finished and calls isUpdatingListener(true). A what of 3
 * re-runs checkForUpdate, and other codes are ignored.
 */
package com.zenvira.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateManager updateManager;

    UpdateHandler(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        int i = msg.what;
        switch (i) {
            case 2:
                updateManager.finished = true;
                updateManager.updateListener.isUpdatingListener(true);
                break;
            case 3:
                updateManager.checkForUpdate();
                break;
        }
    }
}
