/*
 * Broadcast receiver whose onReceive body is empty, so any broadcast it receives has no effect.
 */
package com.zenvira.activity.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
