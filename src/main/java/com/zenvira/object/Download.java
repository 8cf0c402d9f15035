/*
 * Drives one multi-threaded HTTP download of an APK into a fixed folder under the storage path.
 * getDownloaderInfors must run first. On the first sight of a URL it probes the size with a HEAD
 * request, preallocates the file and splits it into per-thread byte ranges saved through
 * DownloadDao; otherwise it reloads the saved ranges. download() then runs one MyThread per range
 * on the shared pool. Workers report through sendMessage, which throttles, computes speed and
 * progress and forwards to the listener set by updateHandler. pause(), delete() and errors change
 * state, which workers poll after each buffer write.
 */
package com.zenvira.object;

import android.content.Context;

import com.zenvira.util.StorageHelper;
import com.zenvira.model.DownloadBaseInfo;
import com.zenvira.model.LoadInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;
import com.zenvira.service.DownloadThreadPool;

import logging.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 由Download发送消息到外部 Download分配多个下载任务 MyThread负责各任务
 */
public class Download {

	/**
	 * threadcount is the number of byte ranges and workers. It must be at least 1 because the
	 * first-run split divides by it.
	 */
	public Download(DownloadBaseInfo downloadBaseInfo, int threadcount, Context context) {
		this.downloadBaseInfo = downloadBaseInfo;
		dirStr = "MarketFileMine";
		this.threadcount = threadcount;
		this.context = context;
	}

	private static final int ONE_SECOND = 1000;

	/**
	 * Message codes passed to DownloadProgressNotify; DPEventBus and DPHanlder branch on these
	 * values.
	 */
	public static final int MSG_DOWNLOAD_START = 1;
	public static final int MSG_DOWNLOAD_ING = 2;
	public static final int MSG_DOWNLOAD_PAUSE = 3;
	public static final int MSG_DOWNLOAD_ERROR = 4;
	public static final int MSG_DOWNLOAD_FINISH = 5;

	/**
	 * MyThread reads this field and also writes it. Workers leave their read loop when it becomes
	 * PAUSE, ERROR or DELETE.
	 */
	int state = DownloadStatus.INIT;

	DownloadBaseInfo downloadBaseInfo;
	private int id;

	/**
	 * Set by doSaveInfoOnce. The next sendMessage that gets past the throttle saves the status
	 * once and clears the flag.
	 */
	private boolean saveInfoOnce = false;

	private DownloadProgressNotify mDownloadProgressNotify;

	Context context;

	/**
	 * Throttle and speed baseline: the time and total bytes at the last forwarded message, with 0
	 * meaning no baseline yet.
	 */
	long beforetime = 0;
	long beforesize = 0;
	long currenttime;

	/**
	 * Expected byte total: the content-length on a first run, or the sum of stored range lengths
	 * on a resume.
	 */
	long fileSize;

	private int threadcount; // 线程数量就是该下载器需要多少线程来完成
	private List<DownloadInfo> infos; // 存放下载信息类的集合
	private ArrayList<MyThread> workThreads; // 存放每条线程的下载信息

	String dirStr;

	public DownloadBaseInfo getDownloadBaseInfo() {
		return downloadBaseInfo;
	}

	/**
	 * Deletes any existing file of the same name, so a first run always starts from an empty file.
	 * The canonical-path check rejects an apkName containing "../" that would escape the folder.
	 */
	private File createFile() throws IOException {
		File dir = new File(StorageHelper.getInstance().getPath() + dirStr);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(StorageHelper.getInstance().getPath() + dirStr + File.separator
				+ downloadBaseInfo.getApkName() + ".apk");
		if (!isInsideDir(dir, file)) {
			throw new IOException("apk name outside download dir: " + downloadBaseInfo.getApkName());
		}
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		return file;
	}

	/**
	 * A trailing separator is added so that a sibling such as MarketFileMineX is not accepted as
	 * lying inside MarketFileMine.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}

	/**
	 * State is set first, so running workers see ERROR after their current write and stop.
	 */
	final void downloadError(int errorType) {
		state = DownloadStatus.ERROR;
		sendErrorMessage(errorType);
		Logger.error("downloadError", "pkg = " + downloadBaseInfo.getApkName() + " errType = "
				+ errorType);
	}

	/**
	 * Sums each worker's in-memory completed count. Before download() creates workers, it returns
	 * 0.
	 */
	private int getTotalCompleteSize() {
		int completeSize = 0; // 总共已下载完成的大小
		if (workThreads != null && workThreads.size() != 0) {
			for (MyThread t : workThreads) {
				completeSize += t.downloadInfo.getCompeleteSize();
			}
		}
		return completeSize;
	}

	/**
	 * Looks the Download up by URL in the manager rather than using this object, and returns
	 * quietly if the manager has none. Otherwise it resets state to INIT, cancels the DAO record,
	 * refreshes configs and drops the Download from the manager.
	 */
	final void handleFinishTask() {
		String apkUrl = downloadBaseInfo.getApkUrl();
		Download finishedDownload = DownloadManager.getInstance().getDownload(apkUrl);
		if (finishedDownload == null) {
			return;
		}
		finishedDownload.reset();
		finishedDownload.downloadFinish(apkUrl);
		DownloadManager.getInstance().removeDownload(apkUrl);
	}

	private boolean init() {
		boolean flag = true;
		try {
			URL realUrl = new URL(downloadBaseInfo.getApkUrl());
			HttpURLConnection httpConnection = (HttpURLConnection) realUrl.openConnection();
			httpConnection.setConnectTimeout(5 * 1000);
			httpConnection.setRequestMethod("HEAD");
			// A missing content-length makes Long.valueOf throw. The catch below turns that into
			// error -10, as it does for connection and file failures.
			this.fileSize = Long.valueOf(httpConnection.getHeaderField("content-length"));
			if (this.fileSize <= 0) {
				downloadError(10);
				flag = false;
			} else {
				// 判断空间是否足够
				if (!StorageHelper.hasEnoughSpace(fileSize)) {
					downloadError(1);
					flag = false;
				} else {
					File file = createFile();

					// "rwd" writes file content synchronously. setLength preallocates the full
					// size, so workers can seek to any offset in it.
					RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
					accessFile.setLength(fileSize);
					accessFile.close();

					httpConnection.disconnect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			downloadError(-10);
			flag = false;
		}
		return flag;
	}

	/**
	 * True once the workers' summed counts reach fileSize.
	 */
	final boolean isFinish() {
		int downloadedAllSize = getTotalCompleteSize();
		return downloadedAllSize >= fileSize;
	}

	private boolean isFirst(String url) {
		return !DownloadDao.getInstance(context).hasDownloadInfo(url);
	}

	private void sendErrorMessage(int errorType) {
		DownloadAppInfo appInfo = new DownloadAppInfo();
		appInfo.setWhat(Download.MSG_DOWNLOAD_ERROR);
		appInfo.copy(downloadBaseInfo);
		appInfo.setErrorType(errorType);
		if (this.mDownloadProgressNotify != null) {
			mDownloadProgressNotify.onProgress(Download.MSG_DOWNLOAD_ERROR, appInfo);
		}
	}

	/**
	 * Messages are dropped while filesize is not positive, for example a pause issued before any
	 * size is known.
	 */
	final void sendMessage(int what, long filesize) {
		if (filesize <= 0) {
			return;
		}

		// Terminal messages clear the baseline, so they are forwarded at once with a zero delta
		// and report "0.0k /s".
		if (what == Download.MSG_DOWNLOAD_FINISH || what == Download.MSG_DOWNLOAD_ERROR
				|| what == Download.MSG_DOWNLOAD_PAUSE) {
			beforetime = 0;
			beforesize = 0;
		}

		currenttime = System.currentTimeMillis();

		DownloadAppInfo appInfo = new DownloadAppInfo();
		long completeSize = getTotalCompleteSize();

		if (beforetime == 0) {
			beforetime = currenttime;
			beforesize = completeSize;
		}

		// In-progress ticks pass at most once per second; any other message always passes.
		if (!(currenttime - beforetime >= ONE_SECOND || what != Download.MSG_DOWNLOAD_ING)) {
			return;
		}
		int deltaTime = (int) (currenttime - beforetime);
		long deltaSize = completeSize - beforesize;
		deltaSize = deltaSize >= 0 ? deltaSize : 0;
		// Speed uses whole seconds. 2,048,000 bytes over 2,000 ms gives 1,024,000 per second,
		// shown as "1000.0k /s". An interval of 1,999 ms counts as 1 second.
		String speed = ProgressInfo.showNetSpeed((int) deltaSize, deltaTime / ONE_SECOND);
		appInfo.setSpeed(speed);

		Logger.debug("deltaSize", "deltaSize=" + deltaSize + " speed=" + speed + " completeSize="
				+ completeSize + "beforeSize= " + beforesize);
		beforesize = completeSize;
		beforetime = currenttime;

		appInfo.setProgress(ProgressInfo.calcProgress(completeSize, filesize));
		appInfo.setWhat(what);
		appInfo.setCompleteSize(completeSize);
		appInfo.copy(downloadBaseInfo);
		appInfo.setFileSize(filesize);

		if (this.mDownloadProgressNotify != null) {
			mDownloadProgressNotify.onProgress(what, appInfo);
		}

		// Saves using this Download's state, not the message code. The error type is 0 because
		// appInfo's is never set on this path.
		if (this.saveInfoOnce) {
			DownloadManager.getInstance().saveStatus(appInfo.getApkUrl(), state,
					appInfo.getProgress(), String.valueOf(appInfo.getFileSize()),
					String.valueOf(appInfo.getCompleteSize()), appInfo.getErrorType());
			this.saveInfoOnce = false;
		}
		Logger.debug("Download", "name=" + this.downloadBaseInfo.getApkName() + " progress"
				+ appInfo.getProgress());
	}

	private void sendStartMessage() {
		DownloadAppInfo startInfo = new DownloadAppInfo();
		startInfo.setWhat(Download.MSG_DOWNLOAD_START);
		startInfo.copy(downloadBaseInfo);
		if (mDownloadProgressNotify != null) {
			this.mDownloadProgressNotify.onProgress(Download.MSG_DOWNLOAD_START, startInfo);
		}
	}

	/**
	 * Only flags DELETE and reports a pause. Workers delete the DAO config when they see DELETE.
	 */
	public void delete() {
		state = DownloadStatus.DELETE;
		Logger.debug("MyThread", "debug::删除" + downloadBaseInfo.getApkName());
		sendMessage(Download.MSG_DOWNLOAD_PAUSE, fileSize);
	}

	/**
	 * Each worker saves its own range on its next read, and this object saves status on its next
	 * forwarded message.
	 */
	public void doSaveInfoOnce() {
		if (workThreads != null && workThreads.size() != 0) {
			for (MyThread t : workThreads) {
				t.setSaveInfoOnce(true);
			}
		}
		this.saveInfoOnce = true;
	}

	/**
	 * Needs the infos from getDownloaderInfors. A second call while DOWNLOADING is ignored. After
	 * a pause it builds fresh workers, which resume from each range's recorded completed count.
	 */
	public void download() {
		if (infos == null) {
			return;
		}

		if (state == DownloadStatus.DOWNLOADING) {
			return;
		}

		state = DownloadStatus.DOWNLOADING;

		workThreads = new ArrayList<MyThread>();
		for (DownloadInfo info : infos) {
			MyThread thread = new MyThread(this, info);
			workThreads.add(thread);

			DownloadThreadPool.getInstance().getExecutor().execute(thread);
		}
	}

	public void downloadFinish(String apkUrl) {
		DownloadDao.getInstance(context).cancelDownload(apkUrl);
		DownloadManager.getInstance().refreshConfigs(context);
	}

	/**
	 * 获取LoadInfo并且生成相应的文件
	 * 
	 * @return
	 */
	public LoadInfo getDownloaderInfors() {
		// First-run branch: the DAO has no record for this URL yet.
		if (isFirst(downloadBaseInfo.getApkUrl())) {
			Logger.debug("Download", "debug::第一次初始化");

			DownloadManager.getInstance().resetToWaiting(downloadBaseInfo.getApkUrl());
			DownloadManager.getInstance().refreshConfigs(context);

			sendStartMessage();
			// On failure the error was already reported through downloadError, and the caller gets
			// null.
			if (!init()) {
				return null;
			}

			// 根据线程数和文件大小得到每条线程应该下载多少，得到分割后的每条线程开始位置
			// 并存放在集合中
			long range = fileSize / threadcount;
			// Integer split, with the last range absorbing the remainder. For example, 1000 bytes
			// over 3 threads gives range 333 and the ranges 0-332, 333-665 and 666-999.
			infos = new ArrayList<DownloadInfo>();
			for (int i = 0; i < threadcount - 1; i++) {
				DownloadInfo info = new DownloadInfo(i, i * range, (i + 1) * range - 1, 0,
						downloadBaseInfo.getApkUrl(), 1);
				infos.add(info);
			}
			DownloadInfo info = new DownloadInfo(threadcount - 1, (threadcount - 1) * range,
					fileSize - 1, 0, downloadBaseInfo.getApkUrl(), 1);
			infos.add(info);

			// 插入数据库
			Logger.debug(getClass().getName(), "插入数据库:" + downloadBaseInfo.getApkUrl());
			DownloadDao.getInstance(context).saveDownloadInfos(infos);

			// id is the DAO config id, carried into the returned LoadInfo.
			id = DownloadDao.getInstance(context).queryConfigId(downloadBaseInfo.getApkUrl());
			return new LoadInfo(id, downloadBaseInfo.getApkName(), this.fileSize, 0,
					downloadBaseInfo.getApkUrl());
		} else {
			DownloadManager.getInstance().resetToWaiting(downloadBaseInfo.getApkUrl());
			DownloadManager.getInstance().refreshConfigs(context);

			sendStartMessage();
			// 得到下载信息类的个数，组装成LoadInfo
			Logger.debug("Download", "debug::已经初始化过");
			// Resume branch: fileSize is rebuilt from the stored ranges, each end-start+1 bytes,
			// so 0-332 plus 333-999 gives 1000. No HEAD request is made and the file is not
			// recreated.
			infos = DownloadDao.getInstance(context).queryDownloadInfos(downloadBaseInfo.getApkUrl());
			int size = 0;
			int completeSize = 0;
			for (DownloadInfo info : infos) {
				completeSize += info.getCompeleteSize();
				size += info.getEndPos() - info.getStartPos() + 1;
			}
			this.fileSize = size;
			id = DownloadDao.getInstance(context).queryConfigId(downloadBaseInfo.getApkUrl());
			return new LoadInfo(id, downloadBaseInfo.getApkName(), size, completeSize,
					downloadBaseInfo.getApkUrl());
		}
	}

	public boolean isdownloading() {
		return state == DownloadStatus.DOWNLOADING;
	}

	/**
	 * Workers check state after each buffer write, so a pause takes effect after at most one more
	 * read per worker.
	 */
	public void pause() {
		state = DownloadStatus.PAUSE;
		Logger.debug("MyThread", "debug::暂停下载" + downloadBaseInfo.getApkName());
		sendMessage(Download.MSG_DOWNLOAD_PAUSE, fileSize);
	}

	public void reset() {
		state = DownloadStatus.INIT;
	}

	/**
	 * The listener can be swapped while downloading. Messages sent before the first call are
	 * dropped.
	 */
	public void updateHandler(DownloadProgressNotify mDownloadProgressNotify) {
		this.mDownloadProgressNotify = mDownloadProgressNotify;
	}
}
