/*
 * Reacts to any message from UpdateDownloader, without checking its code, by installing the
 * downloaded file through AppUpdateChecker.installApk.
 */
package com.zenvira.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler2 extends Handler {

	final AppUpdateChecker checker;

	UpdateHandler2(AppUpdateChecker framsosupdate) {
		super();
		checker = framsosupdate;
	}

	// Download finished: start the APK installation.
	@Override
	public void handleMessage(Message msg) {
		checker.installApk();
	}
}
