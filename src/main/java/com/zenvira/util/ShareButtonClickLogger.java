/*
 * Share-button listener for the OnekeyShare platform list. It only writes a debug log line when a
 * platform button is clicked, and ignores the clicked view and list.
 */
package com.zenvira.util;

import android.util.Log;
import android.view.View;

import cn.sharesdk.onekeyshare.PlatformListFakeActivity;

import java.util.List;

final class ShareButtonClickLogger implements PlatformListFakeActivity.OnShareButtonClickListener {
    @Override
    public void onClick(View view, List<Object> list) {
        Log.d("fei", "setOnShareButtonClickListener");
    }
}
