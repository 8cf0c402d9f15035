/*
 * Platform action listener passed to OnekeyShare. It only writes a debug log line when a share
 * completes, fails or is cancelled; the platform, action code, result map and error are not
 * inspected.
 */
package com.zenvira.util;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareResultLogger implements PlatformActionListener {
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        Log.d("fei", "onComplete");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.d("fei", "onError");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Log.d("fei", "onCancel");
    }
}
