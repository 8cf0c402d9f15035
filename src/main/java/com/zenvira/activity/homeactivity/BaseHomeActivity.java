/*
 * Hosts the main screen: a four-tab FragmentTabHost whose fragment classes, labels, icons and
 * highlight colours come from parallel arrays indexed 0 to 3. onCreate builds the views
 * (initProgressBar also calls initTabs), starts background threads, runs a once-per-day update
 * check, and registers for update broadcasts and push tags. UpdateManager reports back through the
 * UpdateListener methods, which fill updateContent and open a full-screen popup anchored on the
 * hidden progress overlay. While resumed, the activity is registered on EventBus and hides or
 * shows the tab bar on HideBar events. Two back presses within two seconds pause downloads and
 * leave to the launcher.
 */
package com.zenvira.activity.homeactivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Debug;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.callback.UpdateListener;
import com.zenvira.activity.homeactivity.decoration.HideOnScrollAnimator;
import com.zenvira.activity.homeactivity.gamefragment.GameFragment;
import com.zenvira.activity.homeactivity.minefragment.MineFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.RecommendFragment;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.HideBar;
import com.zenvira.activity.homeactivity.softwarefragment.SoftwareFragment;
import com.zenvira.application.MkApplication;
import com.zenvira.model.DeviceInfo;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.ChannelManager;
import com.zenvira.util.EventLogger;
import com.zenvira.util.SkinColorLoader;
import com.zenvira.util.UpdateManager;
import com.zenvira.util2.DateUtils;
import com.zenvira.util2.NetworkUtils;
import com.zenvira.util2.ShortcutHelper;
import com.zenvira.util2.StatEvents;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BaseHomeActivity extends BaseActivity implements UpdateListener{

    NetworkUtils appConfig;
    FragmentTabHost tabHost;
    /**
     * Index i here must match tabStrings, tabIcons and tabSelectDrawables, because initTabs walks
     * all four arrays up to this array's length.
     */
    private Class<?>[] tabFragmentClasses = {
            RecommendFragment.class,
            SoftwareFragment.class,
            GameFragment.class,
            MineFragment.class
    };
    /**
     * Each label is also the tab's tag, which FragmentTabHost uses as the fragment tag that
     * onNewIntent looks up.
     */
    private String[] tabStrings = {
            "推荐",
            "软件",
            "游戏",
            "我的"

    };
    private View recommend;
    private View software;
    private View game;
    private View mine;
    /**
     * Built from fields that are still null, so it starts as four null slots; createTabView stores
     * each inflated indicator here before selectTab reads it.
     */
    private View[] tabIcons = {
            recommend,
            software,
            game,
            mine
    };
    /**
     * createTabView appends to this list in tab order, so list position equals tab index.
     */
    private ArrayList<TextView> tabTextViews = new ArrayList<>();
    private int[] tabSelectDrawables = {
            R.drawable.tab_select_recommend,
            R.drawable.tab_select_software,
            R.drawable.tab_select_game,
            R.drawable.tab_select_mine,
    };
    private HideOnScrollAnimator tabContainHideAnimator;

    /**
     * Places the tab icon above its label (the second slot of setCompoundDrawables is top) and
     * records both views so they can be recoloured later.
     */
    private View createTabView(int index) {
        LayoutInflater inflater = LayoutInflater.from(this);
        tabIcons[index] = inflater.inflate(R.layout.tab_withimage_item, null);
        TextView textView = (TextView) tabIcons[index].findViewById(R.id.textview);
        Drawable drawableLeft = loadTabIcon(index);
        textView.setCompoundDrawables(null, drawableLeft, null, null);
        textView.setText(tabStrings[index]);
        tabTextViews.add(textView);
        return tabIcons[index];
    }

    /**
     * setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set to the
     * minimum size; without them the icon has zero size.
     */
    private Drawable loadTabIcon(int index) {
        Drawable drawable = getResources().getDrawable(tabSelectDrawables[index]);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                .getMinimumHeight());
        return drawable;
    }

    /**
     * Registers the channel and the version code (as text) as push tags; the callback receives
     * this activity.
     */
    private void setJPushTags() {
        String channel = DeviceInfo.getChannel();
        int versionCode = DeviceInfo.getVersionCode();
        Set<String> set = new HashSet<>();
        set.add(channel);
        set.add(versionCode + "");
        JPushInterface.setTags(MkApplication.getInstance(),
                set,
                new JPushTagCallback(BaseHomeActivity.this));
    }


    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        for (int i = 0, length = tabFragmentClasses.length; i < length; ++i) {
            // createTabView(i) builds the indicator and also fills tabIcons[i] and tabTextViews.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabStrings[i]).setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, tabFragmentClasses[i], null);
            tabHost.getTabWidget().setDividerDrawable(null);

        }
        // The first tab is highlighted directly, and the change listener is attached only
        // afterwards, so no tab event is logged at startup.
        tabHost.setCurrentTab(0);
        tabHost.getCurrentTabView().setBackgroundColor(SkinColorLoader.getSkinColor("main_green"));
        tabTextViews.get(tabHost.getCurrentTab()).setTextColor(Color.WHITE);
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
    }

    private void startBackgroundTask() {
        new DataInitThread(this).start();
    }

    /**
     * Logs the tab event, then recolours every indicator: the chosen index gets the skin colour
     * and white text, and all others get translucent black and grey text. initTabs must have
     * filled tabIcons and tabTextViews first.
     */
    final void selectTab(int index) {
        reportTabEvent(index);
        for (int i = 0; i < tabIcons.length; ++i) {
            if (i == index) {
                tabIcons[i].setBackgroundColor(SkinColorLoader.getSkinColor("main_green"));
                tabTextViews.get(i).setTextColor(Color.WHITE);
            } else {
                tabIcons[i].setBackgroundColor(Color.parseColor("#99000000"));
                tabTextViews.get(i).setTextColor(Color.parseColor("#b4b4b4"));
            }
        }
    }

    /**
     * Indices 0 to 3 map to the four tab events; any other index logs nothing.
     */
    private void reportTabEvent(int index) {
        switch (index) {
            case 0: {
                EventLogger.logTagEvent(StatEvents.tabRecommendEvent);
                break;
            }
            case 1: {
                EventLogger.logTagEvent(StatEvents.tabSoftwareEvent);
                break;
            }
            case 2: {
                EventLogger.logTagEvent(StatEvents.tabGameEvent);
                break;
            }
            case 3: {
                EventLogger.logTagEvent(StatEvents.tabMineEvent);
                break;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long lastFrontTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume;
        // Example: a press at 10000 ms is more than 2000 ms after 0, so it toasts and stores the
        // time. A press at 11500 ms is 1500 ms later and exits. A press at 12500 ms would toast
        // again. Events are logged, saved and uploaded before the app leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long thisFrontTime = System.currentTimeMillis();
            if (thisFrontTime - lastFrontTime > 2000) {
                MkApplication.getInstance().toast.showToast("再按一次退出程序");
                lastFrontTime = System.currentTimeMillis();
            } else {
                EventLogger.logAppStop();
                EventLogger.saveEvents();
                EventLogger.uploadSavedEvents();
                exitApp();
            }
            // The back key is consumed in both branches, so super.onKeyDown never sees it.
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    private void exitApp() {
        DownloadManager.getInstance().pauseAll();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
        finish();
    }

    /**
     * The method name follows EventBus's main-thread delivery, so the animator runs on the UI
     * thread. Events arrive only between onResume and onPause, where the activity registers and
     * unregisters.
     */
    public void onEventMainThread(HideBar bar) {
        if (tabContainHideAnimator == null) {
            tabContainHideAnimator = new HideOnScrollAnimator(tabHost.getTabWidget());
        }
        if (bar.isHide()) {
            tabContainHideAnimator.hide();
        } else {
            tabContainHideAnimator.show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // show_recommend switches to the first tab. show_topic also asks the Recommend fragment to
        // select the fourth entry of ChannelManager.topicNames. That step is skipped if no
        // fragment has been added under the first tab's label yet.
        if (intent != null) {
            boolean showRecommend = intent.getBooleanExtra("show_recommend", false);
            boolean showRecommendTopic = intent.getBooleanExtra("show_topic", false);
            if (showRecommend) {
                tabHost.setCurrentTab(0);
                if (showRecommendTopic) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabStrings[0]);
                    if (fragment != null) {
                        RecommendFragment recommendFragment = (RecommendFragment)fragment;
                        recommendFragment.selectTopic(ChannelManager.topicNames[3]);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basehomeactivity);
        // Order matters. initProgressBar needs the content view and also sets up the tabs.
        // checkUpdate creates updateChecker, which the UpdateListener callbacks read later.
        MkApplication.getInstance().initDevice(this);
        appConfig = new NetworkUtils();
        initProgressBar();
        startBackgroundTask();
        checkUpdate();
        // Paired with the unregister in onDestroy.
        registerReceiver(updateReceiver, new IntentFilter("intent.jreceiver.update"));
        setJPushTags();
        ShortcutHelper.installScanShortcut(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new PushRegisterThread(this).start();
        EventBus.getDefault().register(this);

        Debug.stopMethodTracing();

        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    private BroadcastReceiver updateReceiver = new UpdateDialogReceiver(this);

    /**
     * Runs only when the showMyUpdateView preference is on. The first call on a new day (the date
     * string differs from timemark) starts BaseSyncThread, stores the date and sets timemarksee.
     * The next call that day starts BaseLoadThread and clears timemarksee. Later calls that day
     * start neither thread.
     */
    private void checkUpdate(){
        updateChecker = new UpdateManager(this, this);

        String timeMark = DateUtils.formatDay(System.currentTimeMillis()); //获取当前日期
        String key = MkApplication.getInstance().getPreferences().getString("timemark"); //上次获取时保存的日期
        Boolean timemarksee = MkApplication.getInstance().getPreferences().getBoolean("timemarksee");
        if(MkApplication.getInstance().getPreferences().isEnabled("showMyUpdateView")){
            if(!timeMark.equals(key)){ //日期已变化
                new BaseSyncThread(this).start();
                MkApplication.getInstance().getPreferences().putString("timemark",timeMark);
                MkApplication.getInstance().getPreferences().putBoolean("timemarksee",true);
            }else{
                if(timemarksee){
                    new BaseLoadThread(this).start();
                    MkApplication.getInstance().getPreferences().putBoolean("timemarksee",false);
                }
            }
        }
    }

    UpdateManager updateChecker;
    PopupWindow updatePopup;
    boolean updatePending = false;
    /**
     * When true, isUpdatingListener calls installApk on every call, whatever its flag.
     */
    boolean pendingUpdateCheck = false;
    private View progressView;
    private String updateContent;

    /**
     * Adds a full-screen overlay that starts hidden and also serves as the anchor view for the
     * update popup. The tabs are initialised at the end.
     */
    private void initProgressBar() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        progressView = layoutInflater.inflate(R.layout.progressbar, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                .LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.addContentView(progressView, layoutParams);
        progressView.setVisibility(View.GONE);
        initTabs();
    }


    /**
     * Builds a new full-screen popup on each call and renders updateContent as scrolling HTML, so
     * updateContent must be set first; both callers do this. The layout params only supply the
     * MATCH_PARENT sizes.
     */
    private void showUpdateDialog(){
        updatePopup = new PopupWindow(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.updatenewlayout, null);
        updatePopup.setContentView(popupView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                .LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        TextView tv_content = (TextView) popupView.findViewById(R.id.textcontent);
        tv_content.setText(Html.fromHtml(updateContent));
        //设置文本滚动方法为ScrollingMovementMethod
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        TextView tv_ok = (TextView) popupView.findViewById(R.id.btnok);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.btncancel);
        tv_ok.setOnClickListener(new DownloadToggleClickListener(this));
        tv_cancel.setOnClickListener(new DialogDismissClickListener(this));
        updatePopup.setHeight(layoutParams.height);
        updatePopup.setWidth(layoutParams.width);
        updatePopup.setBackgroundDrawable(null);
        //点击外部消失
        updatePopup.setOutsideTouchable(true);
        updatePopup.setFocusable(false);
        updatePopup.showAtLocation(progressView, Gravity.CENTER, 0, 0);
    }

    /**
     * false does nothing; true copies the description and shows the dialog.
     */
    @Override
    public void isUpdateListener(boolean flag) {
        if(flag){
            updateContent = updateChecker.updateDescription;
            showUpdateDialog();
        }
    }

    /**
     * On true, sets updatePending and shows the dialog. The install step below depends only on
     * pendingUpdateCheck, not on flag.
     */
    @Override
    public void isUpdatingListener(boolean flag) {
        if(flag){
            updatePending = flag;
            updateContent = updateChecker.updateDescription;
            showUpdateDialog();
        }
        if (pendingUpdateCheck) {
            updateChecker.installApk();
        }
    }
}
