/*
 * Builds a menu screen whose title bar reads "我的" ("Mine") and whose rows are bound in initViews
 * after the layout is set. Every row registers this activity as its click listener, but onClick
 * routes only the VIP club row, which opens VipClubActivity. Clicks on the other rows fall through
 * the switch with no effect. The exit row is hidden, and the title's left button and left text use
 * separate listener objects that are given this activity.
 */
package com.zenvira.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.mine.VipClubActivity;
import com.zenvira.view.TopTitleLayout;

public class HomeActivity extends Activity implements View.OnClickListener {
    /**
     * 标题
     */
    private TopTitleLayout titleLayout;

    private TextView managerView;
    private TextView downloadView;
    private TextView settingView;
    private TextView commentView;
    private TextView exitAppView;
    private TextView vipClubView;

    /**
     * 初始化一些页面控件
     */
    private void initViews() {
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("我的");

        titleLayout.getLeftButton().setOnClickListener(new HomeFinishListener(this));
        titleLayout.getTxt_left_city().setOnClickListener(new HomeBackListener(this));

        managerView = (TextView) findViewById(R.id.manager);
        managerView.setOnClickListener(this);
        downloadView = (TextView) findViewById(R.id.download);
        downloadView.setOnClickListener(this);
        settingView = (TextView) findViewById(R.id.setting);
        settingView.setOnClickListener(this);
        commentView = (TextView) findViewById(R.id.comment);
        commentView.setOnClickListener(this);
        exitAppView = (TextView) findViewById(R.id.exitapp);
        // The exit row gets a listener but stays hidden, so it cannot receive taps while GONE.
        exitAppView.setVisibility(View.GONE);
        exitAppView.setOnClickListener(this);

        vipClubView = (TextView) findViewById(R.id.vipclub);
        vipClubView.setOnClickListener(this);
    }

    /**
     * 跳转页面
     *
     * @param activityClass
     */
    private void openActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the vipclub id has a case; every other registered id is ignored.
        switch (view.getId()) {
            case R.id.vipclub:
                openActivity(VipClubActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeactivity);

        initViews();
    }
}
