/*
 * Confirm handler for clearing finished downloads. When the checkbox is ticked, it deletes each
 * package file in apkList and toasts the name of any file not found. It then removes every entry
 * of the activity's completedList from the download tasks and the adapter, empties that list and
 * refreshes visibility before closing the dialog.
 */
package com.zenvira.activity;

import android.view.View;

import com.zenvira.application.MkApplication;
import com.zenvira.object.observer.Obersver;
import com.zenvira.util.ApkInstaller;
import com.zenvira.view.PopDailogView;

import java.util.List;

class DownloadConfirmListener implements View.OnClickListener {

    final DownloadActivity activity;
    final PopDailogView dialog;
    final List apkList;

    DownloadConfirmListener(DownloadActivity activity, PopDailogView dialog, List apkList) {
        this.activity = activity;
        this.dialog = dialog;
        this.apkList = apkList;
    }

    @Override
    public void onClick(View v) {
        ApkInstaller apkInstaller =
                new ApkInstaller(activity);
        if (dialog.getBox().isChecked()) {
            // The raw list is cast element by element; an element that is not an Obersver throws
            // ClassCastException.
            for (Obersver O : (List<Obersver>) apkList) {
                boolean flag = apkInstaller.deleteApk(O.getApkName() + ".apk");
                if (!flag) {
                    MkApplication.getInstance().toast.showToast(O.getApkName() + "未找到文件");
                }
            }
        }
        for (Obersver o : activity.completedList) {
            activity.removeDownloadTask(o.getApkName(), o.getApkUrl());
            activity.downloadedAdapter.removeItem(o.getApkUrl());
        }
        // The list is cleared after the loop because removing entries inside the for-each would
        // throw ConcurrentModificationException.
        activity.completedList.clear();
        activity.updateVisibility();
        dialog.dismiss();
    }
}
