/*
 * Background thread that scans the directory in the filepath setting for .apk files and passes the
 * results to ApkScanner.parseApkInfos. The stored apkAction reference is not used by run.
 */
package com.zenvira.activity.broadcast;

import com.zenvira.application.MkApplication;
import com.zenvira.util.ApkFileInfo;
import com.zenvira.util.ApkScanner;

import java.util.ArrayList;

class ApkFileCleanThread extends Thread {
    final ApkAction apkAction;

    ApkFileCleanThread(ApkAction apkAction) {
        this.apkAction = apkAction;
    }
    
    @Override
    public void run() {
        ArrayList<ApkFileInfo> map = ApkScanner.scanApkFiles(MkApplication
                .getInstance().getSettings().getString("filepath"), ".apk", true);
        ApkScanner.parseApkInfos(map);
    }
}
