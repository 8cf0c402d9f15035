/*
 * Turns download-progress callbacks into saved status, user toasts, install prompts and service
 * shutdown, then rebroadcasts every update on the default EventBus. onProgress is the only entry
 * point. In-progress ticks only save progress, and start messages just pass through. Every other
 * message (error, finish, pause) records a final status, refreshes the manager's configs and stops
 * the owning DownService once no task is waiting or downloading.
 */
package com.zenvira.object;

import com.zenvira.R;
import com.zenvira.util.EventLogger;
import com.zenvira.util.ApkInstaller;
import com.zenvira.application.MkApplication;
import com.zenvira.service.DownService;
import com.zenvira.service.DownloadManager;

import de.greenrobot.event.EventBus;

import logging.Logger;

public class DPEventBus implements DownloadProgressNotify {

	/**
	 * This service is stopped when no active task remains, and its notification is dismissed after
	 * each message that is not a tick or a start.
	 */
	DownService downService;

	public DPEventBus(DownService downService) {
		this.downService = downService;
	}

	/**
	 * Maps Download error codes to toast text: 1 means no space, 10 a file error and 20 a network
	 * error. Any other code, such as the -10 that Download uses for exceptions, shows nothing.
	 */
	private void showErrorToast(int err) {
		Logger.info("showErrorToast", "showErrorToast = " + err);
		switch (err) {
		case 10:
			MkApplication.getInstance().toast.showToast(MkApplication.getInstance().getString(
					R.string.download_error_file_error));
			break;
		case 20:
			MkApplication.getInstance().toast.showToast(MkApplication.getInstance().getString(
					R.string.download_error_net_error));
			break;
		case 1:
			MkApplication.getInstance().toast.showToast(MkApplication.getInstance().getString(
					R.string.download_error_no_enough_space));
			break;
		default:
			break;
		}
	}

	private void showInstalled(DownloadAppInfo downloadAppInfo) {
		// Installation is offered only when the settings flag is on. The APK is looked up by
		// apkName plus ".apk", the same name Download writes.
		if (MkApplication.getInstance().getSettings().getBoolean("showIntalledView")) {
			ApkInstaller installer = new ApkInstaller(MkApplication.getInstance());
			installer.installApkByName(downloadAppInfo.getApkName() + ".apk");
		}
	}

	@Override
	public void onProgress(int what, DownloadAppInfo downloadAppInfo) {
		// The default stays ERROR, so an error message is saved as ERROR without its own
		// assignment below.
		int status = DownloadStatus.ERROR;
		if (what == Download.MSG_DOWNLOAD_ING) {
			DownloadManager.getInstance().updateStatusAndProgress(downloadAppInfo.getApkUrl(),
					DownloadStatus.DOWNLOADING, downloadAppInfo.getProgress());
			// Ticks save an error type of 0 rather than the info's own value.
			DownloadManager.getInstance().saveStatus(downloadAppInfo.getApkUrl(),
					DownloadStatus.DOWNLOADING, downloadAppInfo.getProgress(),
					String.valueOf(downloadAppInfo.getFileSize()),
					String.valueOf(downloadAppInfo.getCompleteSize()), 0);
		} else if (what != Download.MSG_DOWNLOAD_START) {
			if (what == Download.MSG_DOWNLOAD_ERROR) {
				showErrorToast(downloadAppInfo.getErrorType());
			} else if (what == Download.MSG_DOWNLOAD_FINISH) {
				EventLogger.logDownloadEnd(downloadAppInfo.getApkPackageName());
				showInstalled(downloadAppInfo);
				status = DownloadStatus.FINISH;
			} else {
				// pause and any other message are saved as paused
				status = DownloadStatus.PAUSE;
			}
			DownloadManager.getInstance().saveStatus(downloadAppInfo.getApkUrl(),
					status, downloadAppInfo.getProgress(),
					String.valueOf(downloadAppInfo.getFileSize()),
					String.valueOf(downloadAppInfo.getCompleteSize()), downloadAppInfo.getErrorType());
			DownloadManager.getInstance().refreshConfigs(MkApplication.getInstance());
			Logger.info("fei", "update conf name=" + downloadAppInfo.getApkName() + " progress="
					+ downloadAppInfo.getProgress() + " status=" + status);

			// 没有在下载任务存在
			if (DownloadManager.getInstance()
					.getDownloadConfInfosByStatus(
							new int[] { DownloadStatus.INIT, DownloadStatus.DOWNLOADING }).size() == 0) {
				// Reached only when no task is INIT or DOWNLOADING, so the service stops once the
				// last active download ends, pauses or fails.
				Logger.info(DownService.class.getSimpleName(), "no work task");
				downService.stopSelf();
			}
		}

		// Progress and start messages keep the notification; all others remove it.
		if (what != Download.MSG_DOWNLOAD_ING && what != Download.MSG_DOWNLOAD_START) {
			downService.dismissNotify();
		}

		// Every message, including start and ticks, reaches EventBus subscribers as the
		// DownloadAppInfo object itself.
		EventBus.getDefault().post(downloadAppInfo);
	}
}
