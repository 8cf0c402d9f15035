/*
 * Drives the self-update flow. checkUpdate requests update info through UpdateCallback, which on a
 * positive answer fills description and apkUrl and notifies the listener. startDownload then runs
 * UpdateDownloader on a new thread, which saves the file and signals the handler, and
 * UpdateHandler2 calls installApk. apkUrl must be set before startDownload runs.
 */
package com.zenvira.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.zenvira.activity.callback.UpdateListener;
import com.zenvira.model.UpdateInfo;
import com.zenvira.request.RequestCenter;

import java.io.File;

public class AppUpdateChecker {
	private Context context;
	public String description;
	private String currentVersion = "0.0.0";
	private Thread updateThread;
	boolean cancelled = false;
	/**
	 * Static and rewritten by UpdateDownloader from the last segment of the download URL, so
	 * installApk opens the most recently downloaded file.
	 */
	static String apkName = "";
	static String downloadDir = Environment.getExternalStorageDirectory() + "/MarketFileMine/";
	static String apkPath = downloadDir + apkName;
	
	UpdateListener updateListener;
	String apkUrl;
	/**
	 * A Handler built without a looper argument binds to the thread that constructs this checker,
	 * so installApk runs on that thread.
	 */
	Handler handler = new UpdateHandler2(this);

	
	private Runnable downloadTask = new UpdateDownloader(this);

	public AppUpdateChecker(Context c, UpdateListener ul) {
		context = c;
		this.updateListener = ul;
	}

	final void installApk() {
		File apkfile = new File(apkPath);
		// Nothing happens when no file exists at apkPath.
		if (!apkfile.exists()) {
			return;
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(i);
			return;
		}
	}

	public void checkUpdate() {
		requestUpdateInfo();
	}

	public void startDownload(){
		// 启动线程下载apk
		this.updateThread = new Thread(downloadTask);
		this.updateThread.start();
	}

	public void requestUpdateInfo(){
		RequestCenter.loadUpdateInfoR(new UpdateCallback(this,UpdateInfo.class, context));
	}


}
