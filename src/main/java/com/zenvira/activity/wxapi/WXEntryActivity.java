/*
 * Receives WeChat callbacks through the ShareSDK handler activity: a request from WeChat brings up
 * this app through its own launch intent, and an app-extend message shows its extra info in a
 * short toast.
 */
package com.zenvira.activity.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	//微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        //打开相应的应用
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    //显示微信传来的扩展信息
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // The checks guard the cast: a null message, a missing media object or any other media
        // type shows nothing.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
