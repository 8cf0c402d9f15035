/*
 * Screen that shows an agreement page in a WebView under a fixed title, loading the address from
 * the launching Intent's "openUrl" extra. onCreate inflates the layout, binds the views and then
 * loads the page. The back tab finishes the activity through ProtolBackListener.
 */
package com.zenvira.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

public class ProtolActivity extends Activity {
    public TopTitleLayout titleLayout;

    public WebView webView;

    public void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("免费市场用户协议");
        ((RelativeLayout) titleLayout.findViewById(R.id.lefttab)).setOnClickListener(new ProtolBackListener(this));

        webView = (WebView) findViewById(R.id.webview);
    }

    public void loadPage() {
        // RegistActivity puts the agreement address under this same key before starting this
        // screen.
        String url = getIntent().getStringExtra("openUrl");
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protolactivity);

        initViews();
        loadPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
