/*
 * Tailors the share parameters for each target platform just before OnekeyShare sends them. It
 * holds the title, text, URL and image URL given to ShareLauncher.showShareDialog and matches the
 * platform name against ShareLauncher's platform constants. Platforms that match none of the
 * branches keep the parameters OnekeyShare already set.
 */
package com.zenvira.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.zenvira.R;

final class ShareContentCallback implements ShareContentCustomizeCallback {
    final String title;
    final  String text;
    final  String url;
    final  String imageUrl;
    final  Context context;

    ShareContentCallback(String title, String text, String url, String imageUrl, Context context) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    public void onShare (Platform platform, Platform.ShareParams paramsToShare){
        // WeChat Moments is the only branch that sets the image URL. Plain WeChat gets the same
        // share type, title, text and link without it.
        if (platform.getName().equals(ShareLauncher.wechatMomentsPlatform)) {
            paramsToShare.setShareType(4);
            paramsToShare.setTitle(title);
            paramsToShare.setText(text);
            paramsToShare.setUrl(url);
            paramsToShare.setImageUrl(imageUrl);
        }
        else if (platform.getName().equals(ShareLauncher.wechatPlatform)) {
            paramsToShare.setShareType(4);
            paramsToShare.setTitle(title);
            paramsToShare.setText(text);
            paramsToShare.setUrl(url);
        }
        else if (platform.getName().equals(ShareLauncher.qqPlatform)) {
            paramsToShare.setTitle(title);
            paramsToShare.setTitleUrl(url);
            paramsToShare.setText(text);
            paramsToShare.setSite(context.getString(R.string.app_name));
            paramsToShare.setSiteUrl(url);
        }
        else if (platform.getName().equals(ShareLauncher.sinaWeiboPlatform)) {
            paramsToShare.setTitle(title);
            // Weibo gets the link inside the text, and text over 100 characters is first cut to
            // its first 100. For example, a 150-character text becomes its first 100 characters, a
            // space and the URL.
            if(text.length()>100){
                paramsToShare.setText(text.substring(0,100) + " " + url);
            }else{
                paramsToShare.setText(text + " " + url);
            }
        }
        else if (platform.getName().equals(ShareLauncher.qzonePlatform)) {
            paramsToShare.setTitle(title);
            paramsToShare.setTitleUrl(url);
            paramsToShare.setText(text);
            paramsToShare.setSite(context.getString(R.string.app_name));
            paramsToShare.setSiteUrl(url);
        }
    }
}
