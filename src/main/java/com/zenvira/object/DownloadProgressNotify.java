/*
 * Callback through which Download reports start, progress, pause, error and finish to a listener.
 */
package com.zenvira.object;

public interface DownloadProgressNotify {
	public void onProgress(int what, DownloadAppInfo downloadAppInfo);
}
