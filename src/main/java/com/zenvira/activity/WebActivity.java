/*
 * Shows a web page inside the app after storing cookies that carry the device identifier, session,
 * user id and, optionally, an exchange item. onCreate reads the URL and optional item from the
 * launching intent, shows a loading dialog, writes the cookies, then builds the WebView and loads
 * the page. The cookies are written first because initWebView starts the load. onPause and
 * onResume forward lifecycle events to the analytics agent.
 */
package com.zenvira.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.zenvira.R;
import com.zenvira.activity.mine.bean.ExchangeItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DeviceInfo;
import com.zenvira.model.UserInfo;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class WebActivity extends BaseActivity {

    WebView webView;

    LoadingDialog loadingDialog;
    private String openUrl;

    /**
     * Optional item passed by the caller; when present, its id, points and title are appended to
     * the cookie value.
     */
    private ExchangeItem exchangeItem;

    private void initWebView() {
        webView =(WebView)findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);
        WebSettings setting = webView.getSettings();
        webView.loadUrl(openUrl);

        webView.setWebViewClient(new WebViewClientImpl(this));

        // Exposes the bridge to page scripts as the global object named market.
        webView.addJavascriptInterface(new WebJsBridge(this),"market");
        setting.setJavaScriptEnabled(true);
        setting.setTextSize(WebSettings.TextSize.NORMAL);
    }


    /**
     * Builds one pipe-separated value, stores it under two cookie names on five URLs, then flushes
     * the cookie store.
     */
    protected void initCookies() {
        CookieSyncManager.createInstance(this);
        StringBuilder builder = new StringBuilder();

        String session = MkApplication.getInstance().getConfig().getString("session");
        String userInfo = MkApplication.getInstance().getConfig().getString("userinfo");
        // With stored user info the value is imei|session|userId; without it, the trailing pipe
        // leaves an empty user id slot so later fields keep their positions.
        if(!TextUtils.isEmpty(userInfo)) {
            UserInfo info = JSON.parseObject(userInfo,UserInfo.class);
            builder.append(DeviceInfo.getImei())
                    .append("|")
                    .append(session)
                    .append("|")
                    .append(info.getId());
        }else {
            builder.append(DeviceInfo.getImei())
                    .append("|")
                    .append(session)
                    .append("|");
        }
        // Adds three fields after another pipe, e.g. no user info plus item id 7, 50 points and
        // title Cup gives imei|session||7|50|Cup.
        if(exchangeItem!=null) {
            builder.append("|")
                    .append(exchangeItem.getId())
                    .append("|")
                    .append(exchangeItem.getPoint())
                    .append("|")
                    .append(exchangeItem.getTitle());
        }
        CookieManager cookieManager = CookieManager.getInstance();

        // The exchange page gets the value as duihuancookie; the four other URLs get it as
        // jindoucookie.
        cookieManager.setCookie(ApiUrls2.fileBaseUrl + "userjoy", "duihuancookie="+builder.toString());
        cookieManager.setCookie(ApiUrls2.rechargeUrl, "jindoucookie="+builder.toString());
        cookieManager.setCookie(ApiUrls2.objectUrl, "jindoucookie="+builder.toString());
        cookieManager.setCookie(ApiUrls2.withdrawUrl, "jindoucookie="+builder.toString());
        cookieManager.setCookie(ApiUrls2.withdrawListUrl, "jindoucookie="+builder.toString());

        CookieSyncManager.getInstance().sync();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Log.d("MarketDEBUG", "MainActivity onCreate");
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        openUrl =intent.getStringExtra("openUrl");
        // Null when the caller passes no item, which leaves the exchange fields out of the cookie.
        exchangeItem = (ExchangeItem)intent.getSerializableExtra("exchangeItem");
        loadingDialog =new LoadingDialog(this);
        loadingDialog.show();

        initCookies();
        initWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onResume call so the analytics agent can time this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
