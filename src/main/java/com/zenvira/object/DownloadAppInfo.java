/*
 * Snapshot of one download's progress, sent to DownloadProgressNotify listeners. It holds the base
 * app fields copied from DownloadBaseInfo plus byte counts, percent, speed text, message code and
 * error code. Download builds a fresh instance for every message.
 */
package com.zenvira.object;

import com.zenvira.model.DownloadBaseInfo;

/**
 * 信息从vo传递到uo
 * 
 */
public class DownloadAppInfo extends DownloadBaseInfo {
	/**
	 * Bytes written so far across all ranges, measured against the fileSize total.
	 */
	private long completeSize;
	private long fileSize;
	/**
	 * Whole percent from 0 to 100, computed by ProgressInfo.calcProgress.
	 */
	private int progress;
	private String size;
	private String speed;
	private int what;
	/**
	 * 0 unless an error message sets it; DPEventBus maps the codes to toasts.
	 */
	private int errorType = 0;

	public long getCompleteSize() {
		return completeSize;
	}

	public int getErrorType() {
		return errorType;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getProgress() {
		return progress;
	}

	public String getSize() {
		return size;
	}

	public String getSpeed() {
		return speed;
	}

	public int getWhat() {
		return what;
	}

	public void setCompleteSize(long completeSize) {
		this.completeSize = completeSize;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public void setWhat(int what) {
		this.what = what;
	}

}
