/*
 * Runs the member club screen, with a header of avatar, greeting, points and check-in button above
 * task and exchange tabs in a scroll view. Creation binds views, reuses or adds both tab
 * fragments, requests member info and checks the starting tab. The info reply fills the header
 * through updateVipInfo. The task and exchange tabs toggle fragment visibility. The roll tab only
 * opens a web page, after which a posted runnable checks the previous tab again. Check-in goes
 * through SignRequest, which calls back into showSignSuccess and requestVipInfo.
 */
package com.zenvira.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.WebActivity;
import com.zenvira.activity.mine.bean.SignResponse;
import com.zenvira.activity.mine.bean.VipInfo;
import com.zenvira.activity.mine.bean.VipInfoResp;
import imageloader.ImageLoader2;
import com.zenvira.request.RequestCenter;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.util2.SpanUtils;
import com.zenvira.util2.StatEvents;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class VipClubActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.rb_task)
    RadioButton rbTask;
    @Bind(R.id.rb_exchange)
    RadioButton rbExchange;
    @Bind(R.id.rb_roll)
    RadioButton rbRoll;
    @Bind(R.id.headimage)
    ImageView imgHead;
    @Bind(R.id.tv_hello)
    TextView tvHello;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.btn_check_in)
    Button btnCheckIn;
    @Bind(R.id.btn_exchange_record)
    Button btnExchangeRecord;
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    /**
     * Both fragments live in the same container and are switched by show and hide, never replaced.
     */
    TaskItemFragment taskFragment;
    ExchangeFragment exchangeFragment;
    private VipInfo vipInfo;
    /**
     * Holds the last task or exchange tab; the roll tab never sets it, so SelectRadioRunnable can
     * restore the earlier choice.
     */
    RadioButton selectedRadio;
    /**
     * Set from the scroll view on each tab check, before the fragments switch.
     */
    int scrollY;
    /**
     * Set when a web page is opened; onResume then reloads member info once and clears it.
     */
    public boolean needsRefresh = false;
    /**
     * Keeps the latest info for getVipInfo and fills the header views from it.
     */
    void updateVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
        SpannableStringBuilder sb = SpanUtils.highlightResource(this, R.string.vip_number, Color.YELLOW, vipInfo.getPoints());
        // A radius of 999 rounds the avatar into a circle at usual sizes, with the default avatar
        // while loading or on failure.
        ImageLoader.getInstance().displayImage(vipInfo.getHeadimg(), imgHead, ImageLoader2.getRoundedOptions(R.drawable.touxiang, 999));
        tvHello.setText("你好 " + vipInfo.getNickname());
        tvNum.setText(sb);
        // Only a sign value of "1" counts as checked in today; any other value enables the button
        // again.
        if(vipInfo.getSign().equals("1")) {
            btnCheckIn.setEnabled(false);
            btnCheckIn.setText(getString(R.string.check_in_success));
        } else {
            btnCheckIn.setEnabled(true);
        }
    }

    /**
     * award is null when the sign request fails with code 11601. The button is disabled either
     * way; a reply that arrives after the user has left the screen shows no dialog.
     */
    void showSignSuccess(String award) {
        if (!getSupportFragmentManager().isStateSaved())
            CheckInDialog.newInstance(award).show(getSupportFragmentManager(), "success");
        btnCheckIn.setEnabled(false);
        btnCheckIn.setText(getString(R.string.check_in_success));
    }

    private void showTaskTab() {
        // Commits asynchronously, so the switch appears on the next frame.
        getSupportFragmentManager().beginTransaction().show(taskFragment).hide(exchangeFragment).commit();
    }

    private void showExchangeTab() {
        getSupportFragmentManager().beginTransaction().show(exchangeFragment).hide(taskFragment).commit();
    }

    private void openRules() {
        // Set before leaving, so points changed on the web page are reloaded on return.
        needsRefresh = true;
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("openUrl", ApiUrls2.userJoyUrl);
        startActivity(intent);
    }

    private void requestCheckIn() {
        // The reply goes to SignRequest, which calls showSignSuccess, requestVipInfo and both task
        // loads.
        RequestCenter.signIn(new SignRequest(this, SignResponse.class, this));
    }

    public void requestVipInfo() {
        RequestCenter.loadVipInfo(new VipInfoRequest(this, VipInfoResp.class, this));
    }

    public void openExchangeRecord() {
        startActivity(new Intent(this, ExchangeRecordActivity.class));
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            scrollY = scrollView.getScrollY();
            Log.d("fei", "scrollY = " + scrollY);
            // The id checks are separate ifs; each event matches at most one id.
            if (buttonView.getId() == R.id.rb_task) {
                showTaskTab();
                EventLogger.logTagEvent(StatEvents.vipClubTaskBtnEvent);
                selectedRadio = (RadioButton) buttonView;
            }
            if (buttonView.getId() == R.id.rb_exchange) {
                showExchangeTab();
                selectedRadio = (RadioButton) buttonView;
                EventLogger.logTagEvent(StatEvents.vipClubExchangeBtnEvent);
            }
            if (buttonView.getId() == R.id.rb_roll) {
                EventLogger.logTagEvent(StatEvents.vipClubRollEvent);
                // The roll tab only opens a page; the previously selected tab is checked again
                new Handler().postDelayed(new SelectRadioRunnable(this), 100);
                openRules();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check_in:
                requestCheckIn();
                EventLogger.logTagEvent(StatEvents.signEvent);
                break;
            case R.id.btn_exchange_record:
                EventLogger.logTagEvent(StatEvents.vipClubExchangeLogBtnEvent);
                openExchangeRecord();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceStateq) {
        super.onCreate(savedInstanceStateq);
        setContentView(R.layout.activity_vip_club);
        initToolbar(true);
        ButterKnife.bind(this);
        rbTask.setOnCheckedChangeListener(this);
        rbExchange.setOnCheckedChangeListener(this);
        rbRoll.setOnCheckedChangeListener(this);
        // After recreation the fragment manager restores tagged fragments, so reusing them by tag
        // avoids adding duplicates.
        taskFragment = (TaskItemFragment) getSupportFragmentManager().findFragmentByTag("task");
        exchangeFragment = (ExchangeFragment) getSupportFragmentManager().findFragmentByTag("exchange");
        if (taskFragment == null) {
            taskFragment = new TaskItemFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, taskFragment, "task").commit();
        }
        if (exchangeFragment == null) {
            exchangeFragment = new ExchangeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, exchangeFragment, "exchange").commit();
        }
        requestVipInfo();
        btnCheckIn.setOnClickListener(this);
        btnExchangeRecord.setOnClickListener(this);
        Intent intent = getIntent();
        // The exchange click listener on the beans screen sets this extra to open on the exchange
        // tab; otherwise the task tab is checked.
        if (intent != null && intent.getBooleanExtra("show_exchange", false)) {
            rbExchange.setChecked(true);
        } else {
            rbTask.setChecked(true);
        }
        // Registers a pre-draw listener on the scroll view with a reference to this activity.
        scrollView.getViewTreeObserver().addOnPreDrawListener(new ScrollOnPreDrawListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.closePrefix+StatEvents.vipClubEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads member info at most once per return from a page that set the flag.
        if(needsRefresh) {
            requestVipInfo();
            needsRefresh = false;
        }
        EventLogger.logTagEvent(StatEvents.openPrefix+StatEvents.vipClubEvent);
    }
}
