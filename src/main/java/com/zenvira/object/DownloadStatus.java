/*
 * Integer status codes held in Download.state and saved per range and per config through the
 * download DAO and manager.
 */
package com.zenvira.object;

/**
 * download status
 */
public class DownloadStatus {
	public static final int INIT = 1;
	public static final int DOWNLOADING = 2;
	public static final int PAUSE = 3;
	public static final int ERROR = 4;
	public static final int FINISH = 5;
	public static final int DELETE = 6;
	public static final int INSTALLED = 7;
}
