/*
 * Forwards download callbacks to an Android Handler as Messages, with what set to the message code
 * and obj set to the info. In-progress ticks are limited to one every 1500 ms, while other
 * messages always pass.
 */
package com.zenvira.object;

import android.os.Handler;
import android.os.Message;

/**
 * message handle
 */
public class DPHanlder implements DownloadProgressNotify {
	Handler mHandler;
	long currenttime;
	long beforetime = 0;

	public DPHanlder(Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public void onProgress(int what, DownloadAppInfo downloadAppInfo) {
		currenttime = System.currentTimeMillis();
		// beforetime starts at 0, so the first tick always passes. Any sent message restarts the
		// 1500 ms window.
		if (what != Download.MSG_DOWNLOAD_ING || currenttime - beforetime >= 1000 + 500) {
			Message m = Message.obtain();
			m.what = what;
			m.obj = downloadAppInfo;
			mHandler.sendMessage(m);
			beforetime = currenttime;
		}
	}
}
