package com.zenvira.activity.settingactivity;

import android.view.View;

import com.zenvira.model.AppInfo;

/**
 * Hides the dialog first. For each selected app it deletes "<appName>.apk", drops the app from
 * appList and calls deletePackage. The selection and checks are then cleared and the list
 * redrawn.
 */
class AllApksConfirmDeleteListener implements View.OnClickListener {
    final AllApksActivity activity;

    AllApksConfirmDeleteListener(AllApksActivity allApksActivity) {
        this.activity = allApksActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.exitLayout.setVisibility(View.GONE);
        for (AppInfo appInfo : this.activity.selectedApps) {
            this.activity.dialogHelper.deleteApk(appInfo.getAppName() + ".apk");
            this.activity.appList.remove(appInfo);
            this.activity.deletePackage(appInfo.getPackageName(), "");
        }
        this.activity.selectedApps.clear();
        this.activity.setAllChecked(false);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.showCleanResult();
    }
}
