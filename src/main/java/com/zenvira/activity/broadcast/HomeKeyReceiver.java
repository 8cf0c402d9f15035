/*
 * Flushes pending events and download state when the system closes its dialogs, for example on a
 * Home press, recents, lock or assist. Nothing happens unless the action is
 * ACTION_CLOSE_SYSTEM_DIALOGS and AppCache holds at least one event. The reason extra is always
 * logged as a forced stop. Then, for each of the four recognised reasons, events are saved, saved
 * events are uploaded and all download info is saved, in that order. Any other reason stops after
 * the forced-stop log.
 */
package com.zenvira.activity.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvira.service.DownloadManager;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.AppCache;

import logging.Logger;

public class HomeKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    
        String action = intent.getAction();
        Logger.trace("HomeReceiver", "onReceive: action: " + action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            if (AppCache.getEventList().size() > 0) {
                // A missing reason is null and still reaches logForcedStop. Each equals check
                // below is written constant-first, so a null reason matches no branch instead of
                // throwing.
                String reason = intent.getStringExtra("reason");
                Log.i("HomeReceiver", "reason: " + reason);
                EventLogger.logForcedStop(reason);
                if ("homekey".equals(reason)) {
                    // 短按Home键
                    Log.i("HomeReceiver", "homekey");
                    
                    // 保存记录
                    EventLogger.saveEvents();
                    // 上传记录
                    EventLogger.uploadSavedEvents();
                    // 保存下载信息
                    DownloadManager.getInstance().saveAllInfo();
                }
                else if ("recentapps".equals(reason)) {
                    // 长按Home键或者activity切换键
                    Log.i("HomeReceiver", "long press home key or activity switch");
                    
                    // 保存记录
                    EventLogger.saveEvents();
                    // 上传记录
                    EventLogger.uploadSavedEvents();
                    // 保存下载信息
                    DownloadManager.getInstance().saveAllInfo();
                }
                else if ("lock".equals(reason)) {
                    // 锁屏
                    Log.i("HomeReceiver", "lock");
                    // 保存记录
                    EventLogger.saveEvents();
                    // 上传记录
                    EventLogger.uploadSavedEvents();
                    // 保存下载信息
                    DownloadManager.getInstance().saveAllInfo();
                }
                else if ("assist".equals(reason)) {
                    // The assist reason takes exactly the same three steps as the other reasons;
                    // only the log text differs.
                    Log.i("HomeReceiver", "assist");
                    // 保存记录
                    EventLogger.saveEvents();
                    // 上传记录
                    EventLogger.uploadSavedEvents();
                    // 保存下载信息
                    DownloadManager.getInstance().saveAllInfo();
                }
            }
        }
    }
}
