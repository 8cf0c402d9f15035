/*
 * Broadcast receiver that marks an uninstalled app in UninstallActivity's apps list and refreshes
 * the screen. It reads the package name from the "packagename" extra and checks the row at
 * selectedPosition first. If that row does not match, it scans the list and sets type
 * "hasUninstall" on the first row with that package. It then recounts the unmarked rows for the
 * title and asks the adapter to redraw only the affected row.
 */
package com.zenvira.activity.settingactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvira.model.AppInfo;

import logging.Logger;

import java.util.Iterator;

class UninstallResultReceiver extends BroadcastReceiver {
    final UninstallActivity activity;

    UninstallResultReceiver(UninstallActivity uninstallActivity) {
        this.activity = uninstallActivity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Logger.debug(getClass().getName(), "卸载成功获取");
        String packageName = intent.getStringExtra("packagename");
        int position = this.activity.selectedPosition;
        // If no row in the list matches, position keeps the value of selectedPosition, so that row
        // is redrawn unchanged.
        if (!this.activity.apps.get(this.activity.selectedPosition).getPackageName().equals(packageName)) {
            Iterator<AppInfo> it = this.activity.apps.iterator();
            while (true) {
                if (it.hasNext()) {
                    AppInfo app = it.next();
                    if (app.getPackageName().equals(packageName)) {
                        app.setType("hasUninstall");
                        position = this.activity.apps.indexOf(app);
                        break;
                    }
                } else {
                    break;
                }
            }
        } else {
            this.activity.apps.get(this.activity.selectedPosition).setType("hasUninstall");
        }
        // Uninstalled rows stay in the list, so the title counts the rows not marked.
        int left = 0;
        for (AppInfo app : this.activity.apps) {
            left += app.getType().equals("hasUninstall") ? 0 : 1;
        }
        this.activity.titleLayout.getTxt_left_city().setText("应用卸载(" + left + ")");
        this.activity.adapter.updateItemState(position, this.activity.listView);
    }
}
