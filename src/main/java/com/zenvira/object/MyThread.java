/*
 * Worker for one byte range of a Download. It opens the shared target file at the range's resume
 * offset, sends an HTTP Range GET and streams reads of up to 50 KB into the file. After every read
 * it updates the range's completed count, notifies the owner and checks the owner's state,
 * stopping on pause, error or delete and saving the range through DownloadDao. A worker that finds
 * the whole file complete sends FINISH and triggers the owner's cleanup.
 */
package com.zenvira.object;

import com.zenvira.util.StorageHelper;
import com.zenvira.util2.NetworkUtils;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;

import logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyThread implements Runnable {

	/**
	 * Range record shared with Download; its completed count is what getTotalCompleteSize sums.
	 */
	DownloadInfo downloadInfo;
	final Download owner;

	private boolean saveInfoOnce;

	private File file = null;
	private URL url = null;
	private HttpURLConnection connection = null;
	private RandomAccessFile randomAccessFilemine = null;

	/**
	 * Per-worker read buffer. One read covers up to 50 KB, so the owner's state is checked at that
	 * granularity.
	 */
	byte[] buffer = new byte[1024 * 50];

	public MyThread(final Download owner, DownloadInfo info) {
		super();
		this.owner = owner;
		this.saveInfoOnce = false;
		this.downloadInfo = info;
		// Same path that Download.createFile builds. This opens the existing preallocated file
		// rather than creating it.
		file = new File(StorageHelper.getInstance().getPath() + owner.dirStr + File.separator
				+ owner.downloadBaseInfo.getApkName() + ".apk");
		try {
			File dir = new File(StorageHelper.getInstance().getPath() + owner.dirStr);
			if (!isInsideDir(dir, file)) {
				throw new IOException("apk name outside download dir: "
						+ owner.downloadBaseInfo.getApkName());
			}
			// Each worker has its own RandomAccessFile on the same file, so writes at separate
			// offsets do not share a file pointer. Failures are only printed and leave
			// randomAccessFilemine null.
			randomAccessFilemine = new RandomAccessFile(file, "rwd");
			// Seeks to the start plus the completed bytes: a start of 333 with 100 bytes done
			// writes from offset 433.
			randomAccessFilemine.seek(info.getStartPos() + info.getCompeleteSize());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		String mUrl = downloadInfo.getUrl();
		long downSize = downloadInfo.getStartPos();
		long completeSize = downloadInfo.getCompeleteSize();
		long endPos = downloadInfo.getEndPos();

		// A worker scheduled after pause() exits without connecting and records PAUSE on its
		// range.
		if (owner.state == DownloadStatus.PAUSE) {
			downloadInfo.setStatus(owner.state);
			DownloadDao.getInstance(owner.context).updateDownloadInfo(downloadInfo);
			return;
		}

		DownloadDao.getInstance(owner.context).pauseDownload(mUrl);
		DownloadManager.getInstance().refreshConfigs(owner.context);

		// 如果此段已经全部下载完成
		if (downSize + completeSize > endPos) {
			// A range such as 333-665 is done once 333+333 = 666 exceeds 665. The worker still
			// checks the whole file, so a resume whose ranges are all complete still finishes.
			Logger.debug("MyThread", "下载此前已完成");
			if (owner.isFinish()) {
				owner.sendMessage(Download.MSG_DOWNLOAD_FINISH, owner.fileSize);
				owner.handleFinishTask();
			}
			return;
		}

		InputStream inputStream = null;
		try {
			url = new URL(mUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(1000 * 5);
			connection.setRequestMethod("GET");
			// Requests only the remaining bytes, for example "bytes=433-665".
			connection.setRequestProperty("Range", "bytes=" + (downSize + completeSize) + "-" + endPos);

			int code = connection.getResponseCode();
			Logger.info("http", "download httpCode = " + code);

			inputStream = new BufferedInputStream(connection.getInputStream());
			int length = -1;

			while ((length = inputStream.read(buffer)) != -1) {
				completeSize += length;
				downloadInfo.setCompeleteSize(completeSize);
				owner.sendMessage(Download.MSG_DOWNLOAD_ING, owner.fileSize);
				randomAccessFilemine.write(buffer, 0, length);

				// State is polled after each write. PAUSE and ERROR save the range and return;
				// DELETE also removes the URL's config and refreshes the manager.
				if (owner.state == DownloadStatus.PAUSE) {
					downloadInfo.setStatus(owner.state);
					DownloadDao.getInstance(owner.context).updateDownloadInfo(downloadInfo);
					return;
				}

				if (owner.state == DownloadStatus.ERROR) {
					downloadInfo.setStatus(owner.state);
					DownloadDao.getInstance(owner.context).updateDownloadInfo(downloadInfo);
					return;
				}

				if (owner.state == DownloadStatus.DELETE) {
					downloadInfo.setStatus(owner.state);
					DownloadDao.getInstance(owner.context).updateDownloadInfo(downloadInfo);

					DownloadDao.getInstance(owner.context).deleteDownloadConfig(downloadInfo.getUrl(), null);
					DownloadManager.getInstance().refreshConfigs(owner.context);

					return;
				}

				// Set by Download.doSaveInfoOnce; saves this range once, on the next read.
				if (this.saveInfoOnce) {
					DownloadDao.getInstance(owner.context).updateDownloadInfo(downloadInfo);
					this.saveInfoOnce = false;
				}
			}

			inputStream.close();
			randomAccessFilemine.close();
			// FINISH is sent by a worker that sees the summed counts reach fileSize.
			// handleFinishTask then resets and removes the Download.
			if (owner.isFinish()) {
				owner.sendMessage(Download.MSG_DOWNLOAD_FINISH, owner.fileSize);
				owner.handleFinishTask();
			}
		} catch (Exception e) {
			// When getActiveNetworkType returns -1, the failure is reported and stored as a pause.
			// Otherwise the range keeps the owner's current state and downloadError raises -10.
			if (NetworkUtils.getActiveNetworkType() == -1) {
				owner.sendMessage(Download.MSG_DOWNLOAD_PAUSE, owner.fileSize);
				owner.state = DownloadStatus.PAUSE;
				downloadInfo.setStatus(owner.state);
				DownloadDao.getInstance(owner.context).updateDownloadInfo(downloadInfo);
			} else {
				downloadInfo.setStatus(owner.state);
				owner.downloadError(-10);
				e.printStackTrace();
			}
			Logger.error("downloadError", "pkg = " + downloadInfo.getUrl() + " log=" + e.getMessage());
		} finally {
			// Closing here as well covers the early returns inside the loop and the exception
			// path.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (randomAccessFilemine != null) {
					randomAccessFilemine.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Logger.debug("MyThread", "下载已完成");

		// Runs on every path that reaches the end of try/catch, including finish and error, and
		// saves the latest completed count. The early returns skip it.
		DownloadDao.getInstance(owner.context).updateDownloadInfo(downloadInfo);
	}

	/**
	 * Same containment check as in Download, with a trailing separator so sibling folders sharing
	 * the prefix are rejected.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}

	public void setSaveInfoOnce(boolean saveInfoOnce) {
		this.saveInfoOnce = saveInfoOnce;
	}
}
