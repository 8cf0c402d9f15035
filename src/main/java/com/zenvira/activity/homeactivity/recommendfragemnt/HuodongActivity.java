/*
 * Screen showing one event's details. onCreate inflates the layout and binds the title bar, title
 * and time text views and the WebView. It then requests the event info by the "id" intent extra
 * through RequestCenter, with an ActivityInfoRequest holding this activity as the callback target.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ActivityInfo;
import com.zenvira.request.RequestCenter;
import com.zenvira.view.TopTitleLayout;

public class HuodongActivity extends BaseActivity {

    private TopTitleLayout titleLayout;
    TextView titleView;
    WebView webView;
    TextView beginTimeView, endTimeView;

    /**
     * The title bar shows the left back tab, which CloseClickListener handles, plus a share icon
     * on the right, which ShareClickListener handles. The WebView's text size is fixed at NORMAL.
     */
    protected void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("活动详情");
        RelativeLayout lefttab = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        lefttab.setOnClickListener(new CloseClickListener(this));
        titleLayout.getRightlayout().setVisibility(View.VISIBLE);
        titleLayout.getRight_image().setVisibility(View.VISIBLE);
        titleLayout.getRight_image().setBackgroundResource(R.drawable.zt_icon_topshare);
        titleLayout.getRight_image().setOnClickListener(new ShareClickListener(this));
        titleView = (TextView) findViewById(R.id.title);
        beginTimeView = (TextView) findViewById(R.id.begintime);
        endTimeView = (TextView) findViewById(R.id.endtime);
        webView = (WebView) findViewById(R.id.content);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
    }

    String activityId;
    String activityUrl;

    protected void requestActivityInfo() {
        // The id comes from the "id" extra that BaseItemHandler sets for "dituiactivity" items.
        activityId = getIntent().getStringExtra("id");
        RequestCenter.loadActivityInfo(activityId, new ActivityInfoRequest(this, ActivityInfo.class, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there looks up views
        // in it.
        setContentView(R.layout.activity_huodong);
        initViews();
        requestActivityInfo();
    }

}
