/*
 * Shows the settings screen. onCreate calls initLayout to add hidden overlays and bind rows, then
 * initViews to fill them from stored preferences and start update checking, then bindListeners.
 * Update state arrives through UpdateListener callbacks: isUpdateListener shows or hides a badge
 * and caches the update text. isUpdatingListener records download progress. The check row reads
 * the badge and the updateRequested and isUpdating flags to choose between a dialog, an install
 * and a toast. Clearing the cache shows an overlay and posts a delayed message to
 * CacheClearHandler.
 */
package com.zenvira.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.UpdateListener;
import com.zenvira.activity.guanyu.BaseAboutActivity;
import com.zenvira.application.MkApplication;
import com.zenvira.util.CacheManager;
import com.zenvira.util.EventLogger;
import com.zenvira.util.ShareLauncher;
import com.zenvira.util.UpdateManager;
import com.zenvira.util2.ApiUrls;
import com.zenvira.util2.StatEvents;
import com.zenvira.util2.StorageUtils;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SettingNewActivity extends Activity implements View.OnClickListener, UpdateListener {

    private TopTitleLayout titleLayout;

    /**
     * Full-screen overlay added in initLayout and hidden again in onPause. It also serves as the
     * anchor view for the update popup.
     */
    View progressView;
    private LinearLayout viewCan;
    /**
     * Overlay shown after a cache clear; the delayed handler message follows it.
     */
    View cleanView;

    private RelativeLayout cleanLayout;
    private RelativeLayout checkLayout;


    private View downloadTitleView;
    private View installTitleView;
    private View notifyTitleView;
    private View otherTitleView;
    private TextView downloadTitle;
    private TextView installTitle;
    private TextView notifyTitle;
    private TextView otherTitle;

    private View wifiContext;
    private View finishContext;
    private View cleanContext;
    private View updateContext;
    private TextView wifiText;
    private TextView finishText;
    private TextView cleanText;
    private TextView updateText;

    private TextView roomSize;
    private TextView cleanCache;
    private TextView checkButton;
    private TextView suggestion;
    private TextView aboutUs;
    private TextView shareUs;

    private ImageView newDot;

    /**
     * Shows the cache size in parentheses; showRoomSize fills it.
     */
    TextView textSize;

    private TextView waysText;

    /**
     * 系统配置
     */
    private CheckBox wifiCheck;
    private CheckBox finishCheck;
    private CheckBox cleanAfterInstallBox;
    private CheckBox updateNoticeBox;

    /**
     * 系统配置
     */
    private boolean wifiOnly;
    private boolean showInstalledView;
    private boolean cleanAfterInstall;
    private boolean showMyUpdateView;

    /**
     * Created in initViews with this activity as both context and UpdateListener, so its callbacks
     * land in isUpdateListener and isUpdatingListener.
     */
    UpdateManager updater;
    PopupWindow updatePopup;

    /**
     * isUpdating is set only by isUpdatingListener. updateRequested is read by that callback and
     * by the check-row case to decide between install, dialog and toast.
     */
    boolean isUpdating = false;
    boolean updateRequested = false;

    private String updateContent;

    /**
     * Receives the what=1 message posted 3000 ms after a cache clear.
     */
    private Handler handler = new CacheClearHandler(this);


    /**
     * Needs the views bound by initLayout, because showRoomSize writes roomSize and textSize. Each
     * checkbox is set here before bindListeners attaches change listeners, so these initial
     * setChecked calls trigger no listener. showMyUpdateView is read through getFlag rather than
     * getBoolean.
     */
    private void initViews() {
        showRoomSize();

        updater = new UpdateManager(this, this);
        new SettingLoadThread(this).start();

        wifiOnly = MkApplication.getInstance().getPreferences().getBoolean("wifi");
        showInstalledView = MkApplication.getInstance().getPreferences().getBoolean("showIntalledView");
        cleanAfterInstall = MkApplication.getInstance().getPreferences().getBoolean("clean");
        showMyUpdateView = MkApplication.getInstance().getPreferences().getFlag("showMyUpdateView");

        wifiCheck.setChecked(wifiOnly);
        finishCheck.setChecked(showInstalledView);
        cleanAfterInstallBox.setChecked(cleanAfterInstall);
        updateNoticeBox.setChecked(showMyUpdateView);
        waysText.setText(MkApplication.getInstance().getPreferences().getString("filepath"));

    }


    /**
     * Must run after initViews; attaching earlier would make the initial setChecked calls fire
     * these listeners.
     */
    private void bindListeners() {
        wifiCheck.setOnCheckedChangeListener(new WifiDownloadListener2(this));
        finishCheck.setOnCheckedChangeListener(new ShowInstalledListener(this));
        cleanAfterInstallBox.setOnCheckedChangeListener(new CleanCacheListener2(this));
        updateNoticeBox.setOnCheckedChangeListener(new SettingUpdateListener(this));
    }

    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(this);
        progressView = inflater.inflate(R.layout.progressbar, null);

        // Both overlays share one match-parent params object. addContentView places them over the
        // main layout, and each is hidden until needed.
        RelativeLayout.LayoutParams pramas = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        this.addContentView(progressView, pramas);
        progressView.setVisibility(View.GONE);

        cleanView = inflater.inflate(R.layout.cleanlayout, null);
        this.addContentView(cleanView, pramas);
        cleanView.setVisibility(View.GONE);

        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.setTitle("");
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("设置");

        RelativeLayout layout = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        layout.setOnClickListener(new SettingFinishListener(this));

        // The title and option blocks reuse the same inner ids (textview, contexttext, checknbox).
        // Each lookup is therefore scoped to its container view; an activity-wide search would
        // return only the first match.
        downloadTitleView = findViewById(R.id.title1);
        downloadTitle = (TextView) downloadTitleView.findViewById(R.id.textview);
        downloadTitle.setText("下载设置");

        installTitleView = findViewById(R.id.title2);
        installTitle = (TextView) installTitleView.findViewById(R.id.textview);
        installTitle.setText("安装设置");

        notifyTitleView = findViewById(R.id.title3);
        notifyTitle = (TextView) notifyTitleView.findViewById(R.id.textview);
        notifyTitle.setText("通知栏提醒");

        otherTitleView = findViewById(R.id.title4);
        otherTitle = (TextView) otherTitleView.findViewById(R.id.textview);
        otherTitle.setText("其他");

        wifiContext = findViewById(R.id.context1);
        wifiText = (TextView) wifiContext.findViewById(R.id.contexttext);
        wifiText.setText("仅在wifi环境下下载应用");
        wifiCheck = (CheckBox) wifiContext.findViewById(R.id.checknbox);

        finishContext = findViewById(R.id.context2);
        finishText = (TextView) finishContext.findViewById(R.id.contexttext);
        finishText.setText("下载完成后弹出安装界面");
        finishCheck = (CheckBox) finishContext.findViewById(R.id.checknbox);

        cleanContext = findViewById(R.id.context3);
        cleanText = (TextView) cleanContext.findViewById(R.id.contexttext);
        cleanText.setText("安装完后自动清理安装包");
        cleanAfterInstallBox = (CheckBox) cleanContext.findViewById(R.id.checknbox);

        updateContext = findViewById(R.id.context4);
        updateText = (TextView) updateContext.findViewById(R.id.contexttext);
        updateText.setText("更新提示");
        updateNoticeBox = (CheckBox) updateContext.findViewById(R.id.checknbox);

        roomSize = (TextView) findViewById(R.id.roomsize);

        cleanCache = (TextView) findViewById(R.id.cleanacahe);
        cleanCache.setOnClickListener(this);

        checkButton = (TextView) findViewById(R.id.check);
        checkButton.setOnClickListener(this);

        suggestion = (TextView) findViewById(R.id.suggestion);
        suggestion.setOnClickListener(this);

        aboutUs = (TextView) findViewById(R.id.aboutus);
        aboutUs.setOnClickListener(this);

        shareUs = (TextView) findViewById(R.id.shareus);
        shareUs.setOnClickListener(this);

        newDot = (ImageView) findViewById(R.id.newview);

        viewCan = (LinearLayout) findViewById(R.id.viewcan);
        viewCan.setOnClickListener(new SettingLayoutHideListener(this));

        // The whole rows and their inner text views share onClick cases, so tapping either runs
        // the same branch.
        cleanLayout = (RelativeLayout) findViewById(R.id.relclean);
        cleanLayout.setOnClickListener(this);
        checkLayout = (RelativeLayout) findViewById(R.id.relcheck);
        checkLayout.setOnClickListener(this);

        textSize = (TextView) findViewById(R.id.textsize);
        waysText = (TextView) findViewById(R.id.waystext);
    }


    /**
     * Shows available storage from the "avail" entry of the storage map. The cache-size lookup is
     * wrapped so a failure only prints a trace and leaves textSize unchanged.
     */
    private void showRoomSize() {
        HashMap<String, String> storage = StorageUtils.getStorageInfo();
        roomSize.setText(storage.get("avail"));
        try {
            textSize.setText("(" + CacheManager.getCacheSize(this) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new popup on every call and renders updateContent as HTML with scrolling. The
     * check-row case calls it only while the badge is visible, which happens only after
     * isUpdateListener has cached that text. The FILL_PARENT params only supply the match-parent
     * size. The popup is not focusable, closes on outside touch, and uses progressView's window to
     * be shown.
     */
    private void showUpdateDialog() {
        updatePopup = new PopupWindow(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View updateView = inflater.inflate(R.layout.updatenewlayout, null);
        updatePopup.setContentView(updateView);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

        TextView textView = (TextView) updateView.findViewById(R.id.textcontent);
        textView.setText(Html.fromHtml(updateContent));
        textView.setMovementMethod(new ScrollingMovementMethod());
        TextView updateOkText = (TextView) updateView.findViewById(R.id.btnok);
        TextView updateNoText = (TextView) updateView.findViewById(R.id.btncancel);

        updateOkText.setOnClickListener(new SettingCancelListener(this));
        updateNoText.setOnClickListener(new SettingDialogDismissListener(this));

        updatePopup.setHeight(contentParams.height);
        updatePopup.setWidth(contentParams.width);
        updatePopup.setBackgroundDrawable(null);
        updatePopup.setOutsideTouchable(true);
        updatePopup.setFocusable(false);
        updatePopup.showAtLocation(progressView, Gravity.CENTER, 0, 0);
    }

    /**
     * Updates the badge from the result and always copies the update description, even when there
     * is no update.
     */
    @Override
    public void isUpdateListener(boolean isUpdate) {
        if (isUpdate) {
            newDot.setVisibility(View.VISIBLE);
        } else {
            newDot.setVisibility(View.GONE);
        }
        updateContent = updater.updateDescription;
    }

    /**
     * Records the download state. While updateRequested is true, each callback installs the
     * package, whatever value isUpdate carries.
     */
    @Override
    public void isUpdatingListener(boolean isUpdate) {
        isUpdating = isUpdate;
        if (updateRequested == true) {
            updater.installApk();
        }
    }


    /**
     * Clear-cache rows call CacheManager.clearCache with an empty String array, show cleanView and
     * post what=1 with a 3000 ms delay. The check rows work as a decision tree. With the badge
     * hidden, a "no update" toast is shown. With the badge visible and updateRequested false, the
     * dialog opens. With updateRequested true, the package installs if isUpdating is true;
     * otherwise a toast says the download is running and will install when done.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relclean:
            case R.id.cleanacahe:
                CacheManager.clearCache(this, new String[0]);
                cleanView.setVisibility(View.VISIBLE);
                Message message = Message.obtain();
                message.what = 1;
                // Message.obtain takes a pooled message; what=1 is the code the handler receives
                // for this clear action.
                handler.sendMessageDelayed(message, 3000);
                break;
            case R.id.suggestion:
                Intent suggestionIntent = new Intent(this, WebActivity.class);
                suggestionIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                suggestionIntent.putExtra("openUrl", ApiUrls.reportUrl);
                startActivity(suggestionIntent);
                break;
            case R.id.aboutus:
                Intent aboutIntent = new Intent(SettingNewActivity.this, BaseAboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.shareus:
                // The share event is logged before sharing starts. The share call receives the app
                // name, a description string, a page link, an image link and the package name.
                EventLogger.logEvent(StatEvents.settingClickEvent, StatEvents.shareEvent);
                MkApplication.getInstance().getPackageManager();
                ShareLauncher.shareIfNetworkAvailable(this, getResources().getString(R.string.app_name), getResources().getString(R.string.ourapp), "http://www.store.example/wap/", "http://img.store.example/images/about_logo.png", "com.zenvira");
                break;
            case R.id.relcheck:
            case R.id.check:
                EventLogger.logEvent(StatEvents.settingClickEvent, StatEvents.checkUpdateEvent);
                if (newDot.getVisibility() == View.VISIBLE) {
                    if (updateRequested == false) {
                        showUpdateDialog();
                    } else {
                        if (isUpdating == true) {
                            updater.installApk();
                        } else {
                            MkApplication.getInstance().toast.showToast("正在下载，下载完毕后会自动为您安装");
                        }
                    }
                } else {
                    MkApplication.getInstance().toast.showToast(getString(R.string.noupdate));
                }
                break;
        }
    }

    /**
     * The order matters: the layout must exist for initLayout's lookups, initViews needs those
     * views, and bindListeners must come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setttingactivtiy);

        MkApplication.getInstance().initDevice(this);

        initLayout();
        initViews();
        bindListeners();
    }

    /**
     * Hides the progress overlay and dismisses any update popup so it is not left attached to this
     * activity's window after it is paused.
     */
    @Override
    protected void onPause() {
        progressView.setVisibility(View.GONE);
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
        if (updatePopup != null) {
            updatePopup.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

}
