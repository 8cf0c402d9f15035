package com.zenvira.activity.settingactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvira.model.AppInfo;

import logging.Logger;

import java.util.Iterator;

/**
 * Marks the uninstalled package as "hasUninstall" instead of removing it. The selected row is
 * checked first, then the first match in apps.
 */
class UninstallResultReceiver extends BroadcastReceiver {
    final UninstallActivity activity;

    UninstallResultReceiver(UninstallActivity uninstallActivity) {
        this.activity = uninstallActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Logger.debug(getClass().getName(), "卸载成功获取");
        String packageName = intent.getStringExtra("packagename");
        if (!this.activity.apps.get(this.activity.selectedPosition).getPackageName().equals(packageName)) {
            Iterator<AppInfo> it = this.activity.apps.iterator();
            while (true) {
                if (it.hasNext()) {
                    AppInfo app = it.next();
                    if (app.getPackageName().equals(packageName)) {
                        app.setType("hasUninstall");
                        // The count is apps.size() - 1 because the row stays in the list; with 10
                        // apps it reads "应用卸载(9)".
                        this.activity.titleLayout.getTxt_left_city().setText("应用卸载(" + (this.activity.apps.size() - 1) + ")");
                        break;
                    }
                } else {
                    break;
                }
            }
        } else {
            this.activity.apps.get(this.activity.selectedPosition).setType("hasUninstall");
            this.activity.titleLayout.getTxt_left_city().setText("应用卸载(" + (this.activity.apps.size() - 1) + ")");
        }
        this.activity.adapter.updateItemState(this.activity.selectedPosition, this.activity.listView);
    }
}
