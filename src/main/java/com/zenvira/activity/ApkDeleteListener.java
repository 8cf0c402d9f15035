/*
 * Handles the confirm button of a delete-download dialog: it removes the item's download record
 * through the activity, then, if the dialog's checkbox is ticked, also deletes the downloaded
 * package file, and finally closes the dialog.
 */
package com.zenvira.activity;

import android.view.View;

import com.zenvira.object.observer.Obersver;
import com.zenvira.util.ApkInstaller;
import com.zenvira.view.PopDailogView;

class ApkDeleteListener implements View.OnClickListener {

    final DownloadActivity activity;
    final Obersver obersver;
    final PopDailogView dialog;

    ApkDeleteListener(DownloadActivity activity, Obersver obersver, PopDailogView dialog) {
        this.activity = activity;
        this.obersver = obersver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if( obersver.getType() != 1 && obersver.getType() != 2 && obersver.getType() != 5) {
            activity.deleteDownload(obersver.getApkName(), obersver.getApkUrl(), 4);
        } else {
            activity.deleteDownload(obersver.getApkName(), obersver.getApkUrl(), 4);
        }

        // The file name is the observer's apk name plus ".apk", so the record is removed even when
        // the box is unticked and the file is kept.
        if (dialog.getBox().isChecked()) {
            ApkInstaller apkInstaller =
                    new ApkInstaller(activity);
            apkInstaller.deleteApk(obersver.getApkName() + ".apk");
        }
        dialog.dismiss();
    }
}
