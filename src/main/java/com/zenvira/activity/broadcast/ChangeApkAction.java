/*
 * Broadcast receiver that, for any broadcast it receives, starts an ApkFileDeleteThread so the APK
 * rescan runs off the receiver's thread.
 */
package com.zenvira.activity.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChangeApkAction extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
			Thread t = new ApkFileDeleteThread(this);
			t.start();
	}
}
