/*
 * Finishes a cache clear in the settings screen: any message hides the clean view, shows a
 * cache-cleared toast and resets the size label. Because it uses the default constructor, it runs
 * on the looper of the thread that created it.
 */
package com.zenvira.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvira.application.MkApplication;

class CacheClearHandler extends Handler {

    final SettingNewActivity activity;

    CacheClearHandler(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.cleanView.setVisibility(View.GONE);
        MkApplication.getInstance().toast.showToast("缓存已清空");
        try {
            // The label becomes "(0.0KB)"; the message's contents are never read.
            activity.textSize.setText("(" + 0.0 + "KB" + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
