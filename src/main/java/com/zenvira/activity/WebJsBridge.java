/*
 * Methods that page scripts in WebActivity can call through the "market" interface: closing the
 * activity, opening the login screen, or opening the protocol page at its fixed URL. Only methods
 * marked JavascriptInterface can be reached from script.
 */
package com.zenvira.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zenvira.activity.login.ProtolActivity;
import com.zenvira.activity.login.loginActivity;
import com.zenvira.util2.ApiUrls;

class WebJsBridge {

    final WebActivity activity;

    WebJsBridge(WebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void goback() {
        activity.finish();
    }

    @JavascriptInterface
    public void goto_login_center() {
        Intent intent=new Intent( activity,loginActivity.class);
        activity.startActivity(intent);

    }

    @JavascriptInterface
    public void goto_protol_center() {
        Intent intent =new Intent(activity, ProtolActivity.class);
        // SINGLE_TOP reuses the protocol activity if it is already on top, rather than stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("openUrl", ApiUrls.protocolUrl);
        activity.startActivity(intent);
    }
}
