/*
 * Opens the ShareSDK one-key share dialog for a piece of content and reports the share to the
 * server. shareIfNetworkAvailable is the entry point: it checks connectivity, initializes
 * ShareSDK, builds the full link and calls showShareDialog. showShareDialog wires
 * ShareContentCallback for per-platform fields, plus the logging listeners. The platform name
 * constants are package-visible so ShareContentCallback can match against them.
 */
package com.zenvira.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.zenvira.R;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.AppCache;
import com.zenvira.util2.NetworkUtils;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.BaseResultData;

/**
 * 使用分享sdk
 */
public class ShareLauncher {

    private static String lastShareTag = "";
    static String wechatMomentsPlatform = "WechatMoments";
    static String sinaWeiboPlatform = "SinaWeibo";
    static String wechatPlatform = "Wechat";
    static String qqPlatform = "QQ";
    static String qzonePlatform = "QZone";

    /**
     * The report is sent as soon as the dialog is shown, not when a platform confirms the share.
     */
    public static void showShareDialog(final Context mContext, final String title, final String text, final String url, final String imageUrl, String lastSegment) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(imageUrl);
        oks.setDialogMode();
        oks.setSilent(true);

        oks.setShareContentCustomizeCallback(new ShareContentCallback(title, text, url, imageUrl, mContext));
        oks.setCallback(new ShareResultLogger());
        oks.setOnShareButtonClickListener(new ShareButtonClickLogger());

        oks.show(mContext);
        reportShare(lastSegment);
    }

    /**
     * Sent only for a user with a non-empty id; the time mark is in milliseconds.
     */
    private static void reportShare(String lastSegment) {
        String timeMark = String.valueOf(System.currentTimeMillis());
        String id = AppCache.getCurrentUser().getId();
        if (!TextUtils.isEmpty(id)) {
            RequestCenter.loadBaseResultWithThree(id, lastSegment, timeMark,
                    new ShareReportCallback(BaseResultData.class));
        }
    }

    public static void shareIfNetworkAvailable(Context context, String title, String text, String contentUrl, String imgUrl, String lastSegment) {
        if (new NetworkUtils().isNetworkConnected()) {
            ShareSDK.initSDK(context);
            // The shared link is contentUrl with lastSegment appended, e.g. ".../item/" and "42"
            // give ".../item/42". lastSegment on its own is what gets reported.
            showShareDialog(context, title, text, contentUrl + lastSegment, imgUrl, lastSegment);
        } else {
            MkApplication.getInstance().toast.showToast(context.getString(R.string.nonetshare));
        }
    }
}
