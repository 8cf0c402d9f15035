/*
 * WebView client for WebActivity that hides the loading dialog when a page finishes and keeps
 * every link inside the same WebView.
 */
package com.zenvira.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {

    final WebActivity activity;

    WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingDialog.hide();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    /**
     * Returning true after loading the URL here stops the system from handing it to another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
