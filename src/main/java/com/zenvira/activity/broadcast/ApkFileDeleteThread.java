/*
 * Background thread started by ChangeApkAction that scans the directory in the filepath setting
 * for .apk files. run discards the scan result and does not use changeApkAction.
 */
package com.zenvira.activity.broadcast;

import com.zenvira.application.MkApplication;
import com.zenvira.util.ApkScanner;

class ApkFileDeleteThread extends Thread {
    final ChangeApkAction changeApkAction;

    ApkFileDeleteThread(ChangeApkAction changeApkAction) {
        this.changeApkAction = changeApkAction;
    }
    
    @Override
    public void run() {
        String filePath = MkApplication
                .getInstance().getSettings().getString("filepath");
        ApkScanner.scanApkFiles(filePath, ".apk", true);
    }
}
