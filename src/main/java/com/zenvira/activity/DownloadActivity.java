/*
 * Runs the download center screen, which keeps three in-memory lists of download entries
 * (downloading, paused and completed), rebuilds them from DownloadDao records and draws them into
 * two row containers, with a recommendation grid shown when all are empty. Each resume reloads the
 * lists from storage and calls refreshView, which redraws the rows and sends every downloading
 * entry to DownService again. Progress and completion arrive as DownloadAppInfo events on the
 * EventBus main thread, and completion moves an entry from downloading to completed. Row buttons
 * and popup dialogs lead to pause, resume, delete, install, launch or redownload paths, which
 * update the lists, the stored records through DownloadDao and DownloadManager, and the section
 * counters. On pause the number of active records is written to preferences; completion and
 * deletion lower that number in between.
 */
package com.zenvira.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.util.ApkInstaller;
import com.zenvira.util.ApkFileInfo;
import com.zenvira.util.ApkScanner;
import com.zenvira.util.DownloadRecorder;
import com.zenvira.util.EventLogger;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.util.UmengEventTracker;
import com.zenvira.activity.list.AppProgressContainer;
import com.zenvira.activity.list.DownloadItemView;
import com.zenvira.activity.list.DownloadProgressContainer;
import com.zenvira.activity.list.ItemActionListener;
import com.zenvira.activity.list.RecommendActionListener;
import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.activity.callback.RefreshListener;
import com.zenvira.application.MkApplication;
import com.zenvira.util2.DoubleClickChecker;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.util2.StatEvents;
import com.zenvira.model.AppInfo;
import com.zenvira.model.AppInfos;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.model.RecommendInfo;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.observer.Obersver;
import com.zenvira.service.DownService;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;
import com.zenvira.task.RecommendLoadTask;
import com.zenvira.view.MyDialog;
import com.zenvira.view.PopDailogView;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the row, recommendation and refresh listener interfaces, so row taps, recommendation
 * taps and refresh callbacks all come back into this activity.
 */
public class DownloadActivity extends Activity implements RecommendActionListener, ItemActionListener, RefreshListener {
    /**
     * These fields are static, so the two containers and the progress map are shared by every
     * instance of this activity; initViews reassigns both layouts on each creation, so the views
     * of the latest instance win.
     */
    private static LinearLayout parentLayout;
    private static LinearLayout childLayout;
    /**
     * Keyed by APK URL; in this class only deleteDownload touches it, removing the entry of a
     * deleted download.
     */
    private static Map<String, ProgressBar> progressBars = new HashMap<String, ProgressBar>();

    // 标题栏
    private TopTitleLayout titleLayout;
    /**
     * Passed to RecommendLoadTask as the tag of the caller.
     */
    String activityTag = "downloadActivity";

    private View downloadingView;
    private View recommendView;
    private View downloadedView;
    private TextView downloadingText;
    private TextView downloadedText;
    private TextView clearAllText;
    private LayoutInflater inflater;
    private RelativeLayout gridTopLayout;

    /**
     * Row containers for the downloading section (parentLayout) and the downloaded section
     * (childLayout). initViews creates them, and refreshView builds new ones only when they are
     * null.
     */
    DownloadProgressContainer downloadingAdapter;
    AppProgressContainer downloadedAdapter;

    Animation rotateAnimation;
    ImageView iconImage;

    private TextView noDownloadText;
    private TextView changeText;
    /**
     * Entries are matched by APK URL when they are paused, resumed, finished or deleted, but by
     * APK name in canStartDownload. Two entries that share a name but have different URLs
     * therefore count as one download there.
     */
    private List<Obersver> pausedList = new ArrayList<Obersver>();
    private List<Obersver> loadingList = new ArrayList<Obersver>();
    List<Obersver> completedList = new ArrayList<Obersver>();
    GridView recommendGrid;
    MyDialog wifiDialog;
    MyDialog reloadDialog;
    public NotificationManager notificationManager = null;
    /**
     * Registered in onCreate for the intent.refeash action and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new DownloadReceiver(this);

    /**
     * Called before an entry moves between sections or leaves them, so its old row is taken out of
     * both containers first.
     */
    private void notifyAdapters(String apkUrl) {
        if (downloadedAdapter != null) {
            downloadedAdapter.removeItem(apkUrl);
        }
        if (downloadingAdapter != null) {
            downloadingAdapter.removeItem(apkUrl);
        }
    }

    /**
     * Deletes the stored record keyed by URL and name, then has DownloadManager reload its configs
     * so that it matches the database; the in-memory lists here are not touched.
     */
    void removeDownloadTask(String apkName, String apkUrl) {
        DownloadDao.getInstance(this).deleteDownloadConfig(apkUrl, apkName);
        DownloadManager.getInstance().refreshConfigs(this);
    }

    /**
     * Shows the clear-all popup centred on the screen, with its checkbox preset from the cleanapk
     * preference. The toggle, confirm and cancel actions go to listener objects, and the confirm
     * listener receives deleteList.
     */
    void showCleanDialog(List<Obersver> deleteList) {
        PopDailogView popView = new PopDailogView(this);
        popView.initViewWithCheckbox();
        popView.getBox().setChecked(MkApplication.getInstance().getPrefs().getBoolean("cleanapk"));
        popView.getDeleteLayout().setOnClickListener(new CleanApkCheckListener(this, popView));

        popView.getBtnok().setOnClickListener(new DownloadConfirmListener(this, popView, deleteList));
        popView.getBtncancel().setOnClickListener(new DownloadDismissListener(this, popView));
        popView.setBackgroundDrawable(null);
        popView.setOutsideTouchable(true);
        popView.setFocusable(false);
        popView.showAtLocation(noDownloadText, Gravity.CENTER, 0, 0);
    }

    /**
     * Moves the finished entry out of loadingList and into completedList with type 5, the type
     * loadDownloadList gives to status 5 records. Its row is then re-added under the downloaded
     * section.
     */
    private void onDownloadFinished(String apkUrl, String apkName) {
        Obersver finishedObj = null;
        for (Obersver observer : loadingList) {
            if (observer.getApkUrl().equals(apkUrl)) {
                finishedObj = observer;
                // The loop breaks right after the removal, so the for-each loop never advances
                // over the changed list and no ConcurrentModificationException is raised.
                loadingList.remove(observer);
                break;
            }
        }

        // finishedObj stays null when the URL is not in loadingList. The list and row updates and
        // the tracker call are skipped, but the optional install below still runs.
        if (finishedObj != null) {
            notifyAdapters(apkUrl);
            finishedObj.setType(5);
            completedList.add(finishedObj);
            downloadedAdapter.addItem(finishedObj);
            UmengEventTracker.trackDownloaded(this, finishedObj);
        }

        // Installing after a download is opt-in through the showIntalledView preference; the APK
        // is looked up by the app name plus .apk.
        if (MkApplication.getInstance().getPrefs().getBoolean("showIntalledView")) {
            ApkInstaller installer = new ApkInstaller(this);
            installer.installApkByName(apkName + ".apk");
        }
        updateVisibility();
    }

    /**
     * Builds an entry from a recommendation and, unless canStartDownload rejects its name, stores
     * a record for it. When the recorder says the URL is not missing, the old record (keyed by URL
     * and package name) is deleted first; saveDownload runs in both branches. refreshView then
     * sends the new entry, and every other loading entry, to DownService.
     */
    void startRecommendDownload(RecommendInfo recommendInfo) {
        Obersver obersver = new Obersver();
        obersver.setApkName(recommendInfo.getApkname());
        obersver.setApkPackageName(recommendInfo.getPackagename());
        obersver.setApkUrl(recommendInfo.getApkurl());
        obersver.setIconUrl(recommendInfo.getIconurl());
        if (canStartDownload(obersver)) {
            DownloadRecorder recorder = new DownloadRecorder(this, obersver);
            if (!recorder.isMissing(obersver.getApkUrl())) {
                DownloadDao.getInstance(this).deleteDownloadConfig(obersver.getApkUrl(), obersver.getApkPackageName());
                recorder.saveDownload();
            } else {
                recorder.saveDownload();
            }
            obersver.setType(1);
            loadingList.add(obersver);
            refreshView();
        }
    }

    /**
     * The linear interpolator keeps the rotation at a constant speed instead of the default ease
     * in and out.
     */
    private void initRotateAnimation() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.icon_rotato);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
    }

    /**
     * Copies the URL, package, icon and name of the entry into a DownloadAppInfo and sends it to
     * DownService with restart set to true. Each call is also reported to the analytics tracker.
     * It runs for every loading entry on every refreshView and on every manual resume.
     */
    private void startDownloadService(Obersver obersver) {
        DownloadAppInfo appInfo = new DownloadAppInfo();
        appInfo.setApkUrl(obersver.getApkUrl());
        appInfo.setApkPackageName(obersver.getApkPackageName());
        appInfo.setIconUrl(obersver.getIconUrl());
        appInfo.setApkName(obersver.getApkName());

        Intent intent = new Intent(this, DownService.class);
        intent.putExtra("appInfo", appInfo);
        intent.putExtra("restart", true);
        startService(intent);

        UmengEventTracker.trackDownloadStart(this, obersver);
    }

    /**
     * Clears any animation left on the grid, then runs RecommendLoadTask with this activity passed
     * as both listener arguments. In this class it runs once, from onCreate.
     */
    private void loadRecommendList() {
        recommendGrid.setAnimation(null);
        RecommendLoadTask recommendLoadTask = new RecommendLoadTask(this, activityTag, recommendGrid, this, this);
        recommendLoadTask.execute();
    }

    /**
     * Checks the paused, then completed, then loading entries by APK name and stops at the first
     * match, showing a toast for that list. For example, a name found in both paused and loading
     * shows only the paused toast. Returns true only when no list holds the name.
     */
    private boolean canStartDownload(Obersver obersver) {
        for (Obersver ob : pausedList) {
            if (ob.getApkName().equals(obersver.getApkName())) {
                MkApplication.getInstance().toast.showToast(getString(R.string.pausereloading));
                return false;
            }
        }

        for (Obersver ob : completedList) {
            if (ob.getApkName().equals(obersver.getApkName())) {
                MkApplication.getInstance().toast.showToast(getString(R.string.hasloaded));
                return false;
            }
        }

        for (Obersver ob : loadingList) {
            if (ob.getApkName().equals(obersver.getApkName())) {
                MkApplication.getInstance().toast.showToast(getString(R.string.reloading));
                return false;
            }
        }

        return true;
    }

    /**
     * 刷新下载栏目的列表显示
     */
    private void refreshView() {
        // The downloading rows are rebuilt from scratch: the container is cleared, then loading
        // entries are added before paused ones. With 2 loading and 1 paused the header reads
        // 下载中(3) and the paused row sits at the bottom.
        if (pausedList.size() > 0 || loadingList.size() > 0) {
            parentLayout.removeAllViews();
            if (downloadingAdapter == null) {
                downloadingAdapter = new DownloadProgressContainer(parentLayout, this, this);
            }

            for (Obersver obersver : loadingList) {
                downloadingAdapter.addItem(obersver);
            }

            for (Obersver obersver : pausedList) {
                downloadingAdapter.addItem(obersver);
            }

            downloadingView.setVisibility(View.VISIBLE);
            downloadingText.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.VISIBLE);
            int downloadingCount = pausedList.size() + loadingList.size();
            downloadingText.setText("下载中(" + downloadingCount + ")");
        } else {
            downloadingView.setVisibility(View.GONE);
        }

        if (completedList.size() > 0) {
            downloadedView.setVisibility(View.VISIBLE);
            downloadedText.setText("已下载(" + completedList.size() + ")");
            // The downloaded rows are rebuilt the same way, from completedList in list order.
            childLayout.removeAllViews();
            if (downloadedAdapter == null) {
                downloadedAdapter = new AppProgressContainer(childLayout, this, this);
            }
            for (Obersver obersver : completedList) {
                downloadedAdapter.addItem(obersver);
            }
        } else {
            downloadedView.setVisibility(View.GONE);
        }

        // Only when all three lists are empty are both containers cleared and the no-downloads
        // text and recommendation grid shown.
        if (completedList.size() <= 0 && pausedList.size() <= 0 && loadingList.size() <= 0) {
            parentLayout.removeAllViews();
            childLayout.removeAllViews();
            noDownloadText.setVisibility(View.VISIBLE);
            recommendView.setVisibility(View.VISIBLE);
        } else {
            noDownloadText.setVisibility(View.GONE);
            recommendView.setVisibility(View.GONE);
        }

        // Runs on every refresh, so each entry still in loadingList is handed to DownService again
        // with restart set, not only the entries just added.
        for (Obersver obersver : loadingList) {
            startDownloadService(obersver);
        }
    }

    /**
     * 恢复下载显示与数据
     */
    private void resumeDownload(Obersver obersver) {
        if (obersver != null) {
            // The entry leaves pausedList first. If its URL is already loading, it is simply
            // dropped from pausedList and nothing else happens, not even a counter refresh.
            pausedList.remove(obersver);
            boolean canAddToLoadingList = true;

            for (Obersver ob : loadingList) {
                if (ob.getApkUrl().equals(obersver.getApkUrl())) {
                    canAddToLoadingList = false;
                }
            }
            if (canAddToLoadingList) {
                loadingList.add(obersver);
                DownloadDao.getInstance(this).pauseDownload(obersver.getApkUrl());
                DownloadManager.getInstance().refreshConfigs(this);
                updateVisibility();
            }
        }
    }

    /**
     * Binds the title bar, the recommendation grid, both section headers and both containers,
     * attaches the click listeners and creates both row containers. onCreate calls it first
     * because every later step uses these fields.
     */
    private void initViews() {
        // 获取标题栏控件
        titleLayout = (TopTitleLayout) findViewById(R.id.toptitle);
        titleLayout.getLeftButton().setVisibility(View.VISIBLE);
        titleLayout.setTitle("");
        titleLayout.getTxt_left_city().setVisibility(View.VISIBLE);
        titleLayout.getTxt_left_city().setText("下载中心");
        RelativeLayout lefthome = (RelativeLayout) titleLayout.findViewById(R.id.lefttab);
        lefthome.setOnClickListener(new DownloadFinishListener(this));

        recommendView = findViewById(R.id.griview);
        recommendGrid = (GridView) recommendView.findViewById(R.id.recommendgrid);
        iconImage = (ImageView) recommendView.findViewById(R.id.icon);
        gridTopLayout = (RelativeLayout) recommendView.findViewById(R.id.grideviewtop);
        changeText = (TextView) recommendView.findViewById(R.id.change);
        changeText.setOnClickListener(new DownloadStartListener(this));
        // parentLayout and childLayout are static, so this replaces any views held from an earlier
        // instance; both are emptied before any rows are added.
        parentLayout = (LinearLayout) findViewById(R.id.parentlayout);
        parentLayout.removeAllViews();
        childLayout = (LinearLayout) findViewById(R.id.childlayout);
        childLayout.removeAllViews();
        noDownloadText = (TextView) findViewById(R.id.nodownloadings);
        noDownloadText.setOnClickListener(new DownloadRetryListener(this));

        //下载中 布局
        downloadingView = findViewById(R.id.downloading);
        downloadingText = (TextView) downloadingView.findViewById(R.id.textview);
        downloadingView.setVisibility(View.VISIBLE);

        //已下载布局
        downloadedView = findViewById(R.id.downloaded);
        downloadedText = (TextView) downloadedView.findViewById(R.id.textview);
        clearAllText = (TextView) downloadedView.findViewById(R.id.textviewright);
        clearAllText.setOnClickListener(new CleanCacheListener(this));
        clearAllText.setText("清除全部");
        clearAllText.setVisibility(View.VISIBLE);
        downloadedView.setVisibility(View.VISIBLE);

        inflater = LayoutInflater.from(this);
        // Creating both containers here means the event handler and deleteDownload, which call
        // them without a null check, find them ready before EventBus registration in onCreate.
        downloadingAdapter = new DownloadProgressContainer(parentLayout, this, this);
        downloadedAdapter = new AppProgressContainer(childLayout, this, this);
    }

    /**
     * 删除某个应用
     */
    private void showDeleteDialog(Obersver obersver) {
        // Same popup as the clear-all dialog, but with the single-delete text; confirm passes this
        // entry to ApkDeleteListener.
        PopDailogView popView = new PopDailogView(this);
        popView.initViewWithCheckbox();
        popView.getContent().setText(this.getString(R.string.deletesingle));
        popView.getBox().setChecked(MkApplication.getInstance().getPrefs().getBoolean("cleanapk"));
        popView.getDeleteLayout().setOnClickListener(new CleanApkToggleListener(this, popView));
        popView.getBtnok().setOnClickListener(new ApkDeleteListener(this, obersver, popView));
        popView.getBtncancel().setOnClickListener(new PopDismissListener(this, popView));
        popView.setBackgroundDrawable(null);
        popView.setOutsideTouchable(true);
        popView.setFocusable(false);
        popView.showAtLocation(noDownloadText, Gravity.CENTER, 0, 0);
    }

    /**
     * 加载所有的数据列表 将其按照类型进行分类到三个列表中
     */
    private void loadDownloadList() {
        // All three lists are cleared before being refilled from the stored records, so repeated
        // calls replace the contents instead of appending to them.
        List<DownloadConfInof> downloadinfos = DownloadDao.getInstance(this).queryConfigs("null");
        loadingList.clear();
        completedList.clear();
        pausedList.clear();
        for (DownloadConfInof info : downloadinfos) {
            String packageName = info.getPackageName();
            String apkUrl = info.getUrl();
            String iconUrl = info.getIconUrl();
            String apkName = info.getName();
            int status = info.getStatus();
            String completeSize = info.getCompleteSize();
            String apkSize = info.getFilesize();

            // Status 1 or 2 goes to downloading with type 1, status 5 to completed with type 5,
            // and status 3 to paused with type 2. Any other status is left out of every list and
            // so is never shown.
            if (status == 2 || status == 1) {
                Obersver ob = new Obersver();
                ob.setApkName(apkName);
                ob.setApkPackageName(packageName);
                ob.setApkUrl(apkUrl);
                ob.setIconUrl(iconUrl);
                ob.setType(1);
                ob.setCompleteSize(completeSize);
                ob.setApksize(apkSize);
                loadingList.add(ob);
            } else if (status == 5) {
                Obersver ob = new Obersver();
                ob.setApkName(apkName);
                ob.setApkPackageName(packageName);
                ob.setApkUrl(apkUrl);
                ob.setIconUrl(iconUrl);
                ob.setType(5);
                ob.setCompleteSize(completeSize);
                ob.setApksize(apkSize);
                completedList.add(ob);
            } else if (status == 3) {
                Obersver ob = new Obersver();
                ob.setApkName(apkName);
                ob.setApkPackageName(packageName);
                ob.setApkUrl(apkUrl);
                ob.setIconUrl(iconUrl);
                ob.setType(2);
                ob.setCompleteSize(completeSize);
                ob.setApksize(apkSize);
                pausedList.add(ob);
            }
        }
        // Only the downloading and paused lists are reversed, so they show in the reverse of query
        // order, while the completed list keeps query order.
        Collections.reverse(loadingList);
        Collections.reverse(pausedList);
        Logger.debug(this.getClass().getName(), "获取的obersvers的数量:" + pausedList.size());
        Logger.debug(this.getClass().getName(), "获取的obersverloading的正在下载的数量:" + loadingList.size());
        Logger.debug(this.getClass().getName(), "获取的obersversloaded的已经下载的数量:" + completedList.size());
    }

    /**
     * Reloads all lists from storage on every call. Intent extras only decide whether the "start
     * loading" toast is shown, checked against the lists as last loaded (empty on creation), since
     * the caller has already stored the entry; they are consumed, so the toast shows once. The
     * extras entry is not added to any list here.
     */
    private void handleIntentExtras() {
        Intent intent = this.getIntent();
        Bundle b = intent.getExtras();
        intent.replaceExtras((Bundle) null);
        Obersver ob = new Obersver();
        if (b != null) {
            ob.setApkUrl(b.getString("url"));
            ob.setApkName(b.getString("name"));
            ob.setIconUrl(b.getString("iconUrl"));
            ob.setApkPackageName(b.getString("packagename"));
            //设置成为开始下载状态
            ob.setType(1);
            if (canStartDownload(ob)) {
                MkApplication.getInstance().toast.showToast(getString(R.string.startloading));
            }
        }
        loadDownloadList();
    }

    /**
     * Counts records with status 2 or 3 and stores the total as apkdownloadingcount. Status 1
     * records are not counted, even though they appear in the downloading list; statuses 1, 2, 3
     * and 5, for example, give 2.
     */
    private void saveDownloadingCount() {
        List<DownloadConfInof> downloads = DownloadDao.getInstance(this).queryConfigs("null");
        int count = 0;
        for (DownloadConfInof downloadInfo : downloads) {
            int stateId = downloadInfo.getStatus();
            if (stateId == 2) {
                count++;
            } else if (stateId == 3) {
                count++;
            }
        }

        MkApplication.getInstance().getPrefs().putInt("apkdownloadingcount", count);
        MkApplication.getInstance().getPrefs().commit();
    }

    /**
     * Lowers the stored count by one but never below zero: 0 stays 0 and 3 becomes 2.
     */
    private void decrementDownloadingCount() {
        int count = MkApplication.getInstance().getPrefs().getInt("apkdownloadingcount");
        if (count > 0) {
            count--;
        }

        MkApplication.getInstance().getPrefs().putInt("apkdownloadingcount", count);
        MkApplication.getInstance().getPrefs().commit();
    }

    /**
     * Lighter than refreshView: it sets section visibility and header counts from the list sizes
     * but neither rebuilds rows nor starts services. Callers that change the lists add or remove
     * the matching rows themselves.
     */
    final void updateVisibility() {
        if (completedList.size() > 0) {
            downloadedView.setVisibility(View.VISIBLE);
            downloadedText.setText("已下载(" + completedList.size() + ")");

        } else {
            downloadedView.setVisibility(View.GONE);
        }

        if (loadingList.size() > 0 || pausedList.size() > 0) {
            int cnt = loadingList.size() + pausedList.size();
            downloadingView.setVisibility(View.VISIBLE);
            downloadingText.setText("下载中(" + cnt + ")");
        } else {
            downloadingView.setVisibility(View.GONE);
        }

        if (completedList.size() <= 0 && pausedList.size() <= 0 && loadingList.size() <= 0) {
            noDownloadText.setVisibility(View.VISIBLE);
            recommendView.setVisibility(View.VISIBLE);
        } else {
            noDownloadText.setVisibility(View.GONE);
            recommendView.setVisibility(View.GONE);
        }
    }

    public void onReady() {

    }

    @Override
    public void onDetail(DownloadItemView item) {
        // Rapid repeat taps are dropped by the double-click check; this row action opens the
        // single-delete confirmation.
        if(DoubleClickChecker.isFastClick()) return;
        showDeleteDialog(item.info);
    }

    @Override
    public void onIconClick(RecommendInfo info) {
        Intent gotoDetailsIntent = new Intent();
        gotoDetailsIntent.putExtra("packagename", info.getPackagename());
        gotoDetailsIntent.setClass(this, ItemDetailsActivity.class);
        startActivity(gotoDetailsIntent);
    }

    /**
     * 已下载界面“安装事件”
     */
    public void restartDownload(Obersver obersver) {
        // Turns a completed entry back into a new download. Its rows and completed entry are
        // removed, and its stored record (URL and name) is deleted and inserted again with the
        // same URL, icon, package, name and size. refreshView then hands it to DownService.
        notifyAdapters(obersver.getApkUrl());
        completedList.remove(obersver);
        DownloadDao.getInstance(this).deleteDownloadConfig(obersver.getApkUrl(), obersver.getApkName());
        DownloadManager.getInstance().refreshConfigs(this);
        DownloadDao.getInstance(this).insertDownloadConfig(obersver.getApkUrl(), obersver.getIconUrl(),
                obersver.getApkPackageName(), obersver.getApkName(), obersver.getApksize());
        obersver.setType(1);
        loadingList.add(obersver);
        refreshView();
    }

    public void deleteDownload(String apkName, String apkUrl, int type) {
        // Searches the paused, loading and completed lists by URL, each on its own. A URL found in
        // several lists is removed from all of them, and obj ends as the last match. If no list
        // holds it, obj stays a new empty entry, and its fields rather than apkUrl drive the
        // Download lookup and the record delete.
        Obersver obj = new Obersver();
        for (Obersver observer : pausedList) {
            if (observer.getApkUrl().equals(apkUrl)) {
                obj = observer;
                // The loop breaks right after the removal, so the for-each loop does not advance
                // over the changed list.
                pausedList.remove(observer);
                break;
            }
        }

        for (Obersver observer : loadingList) {
            if (observer.getApkUrl().equals(apkUrl)) {
                obj = observer;
                loadingList.remove(observer);
                break;
            }
        }

        for (Obersver observer : completedList) {
            if (observer.getApkUrl().equals(apkUrl)) {
                obj = observer;
                completedList.remove(observer);
                break;
            }
        }

        // The live Download, if DownloadManager has one, is deleted and dropped from the manager
        // before the stored record is removed.
        Download download = DownloadManager.getInstance().getDownload(obj.getApkUrl());
        if (download != null) {
            download.delete();
            DownloadManager.getInstance().removeDownload(obj.getApkUrl());
            Logger.debug(this.getClass().getName(), "在数据删除" + obj.getApkUrl());
        }
        progressBars.remove(obj.getApkUrl());
        DownloadDao.getInstance(this).deleteDownloadConfig(obj.getApkUrl(), obj.getApkName());
        DownloadManager.getInstance().refreshConfigs(this);
        // Rows are removed by the apkUrl argument, and the stored active count then drops by one
        // whichever list the entry came from, completed included.
        downloadedAdapter.removeItem(apkUrl);
        downloadingAdapter.removeItem(apkUrl);
        decrementDownloadingCount();
        updateVisibility();
    }

    /**
     * Returns true only when the package has a launch intent and startActivity did not throw; any
     * exception is swallowed and gives false. onDelete ignores the result.
     */
    public boolean launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean openSuccess = false;
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(intent);
                openSuccess = true;
            }

        } catch (Exception e) {
        }

        return openSuccess;
    }

    @Override
    public void onRefresh() {
        // Stops the animation on the icon and shows the header above the recommendation grid; this
        // comes in through the RefreshListener interface.
        iconImage.clearAnimation();
        gridTopLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOpen(DownloadItemView item) {
        // Opens the details screen for the package of this row after the double-click check.
        if(DoubleClickChecker.isFastClick()) return;
        Intent gotoDetailsIntent = new Intent();
        gotoDetailsIntent.putExtra("packagename", item.info.getApkPackageName());
        gotoDetailsIntent.setClass(this, ItemDetailsActivity.class);
        startActivity(gotoDetailsIntent);
    }


    @Override
    public void onStatusClick(RecommendInfo info) {
        int netType = getNetworkType();
        if(netType == ConnectivityManager.TYPE_MOBILE) {  //mobile
            if (MkApplication.getInstance().getPrefs().getString("underwifidownload").equals("iswifi")) {
                wifiDialog = createWifiWarningDialog(info);
                wifiDialog.show();
            } else {
                startRecommendDownload(info);
            }
        } else if(netType == ConnectivityManager.TYPE_WIFI) {  //wifi
            startRecommendDownload(info);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted DownloadAppInfo while the activity is
     * registered, from onCreate to onDestroy. A what value of 2 is a progress update for the row,
     * 5 is completion, and any other value is ignored.
     */
    public void onEventMainThread(DownloadAppInfo downloadAppInfo) {
        if (downloadAppInfo != null) {
            Logger.info("fei", "name = " + downloadAppInfo.getApkName() + " speed = " + downloadAppInfo.getSpeed());
            if (downloadAppInfo.getWhat() == 2) {
                downloadingAdapter.updateProgress(downloadAppInfo);
            } else if (downloadAppInfo.getWhat() == 5) {
                MkApplication.getInstance().toast.showToast(downloadAppInfo.getApkName() + getString(R.string.finishloaded));
                onDownloadFinished(downloadAppInfo.getApkUrl(), downloadAppInfo.getApkName());
                EventLogger.logDownloadEnd(downloadAppInfo.getApkPackageName());
                // Completion lowers the stored active count now; the next onPause overwrites it
                // with a fresh recount.
                decrementDownloadingCount();
            }
        }
    }

    /**
     * Starts the service even when resumeDownload found the URL already loading and added nothing,
     * so every call sends a DownService request.
     */
    public void onRedownload(Obersver obersver) {
        resumeDownload(obersver);
        startDownloadService(obersver);
        Logger.debug(this.getClass().getName(), "获取重新下载:" + obersver.getApkName());
    }

    /**
     * Returns -1 when no network is active, otherwise the ConnectivityManager type constant, such
     * as TYPE_MOBILE or TYPE_WIFI.
     */
    protected int getNetworkType() {
        ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        // 无网络连接
        if (networkInfo == null) {
            return -1;
        }
        return networkInfo.getType();
    }

    /**
     * Also stores the dialog in wifiDialog. Back and confirm go to listener objects, and the
     * confirm listener receives the recommendation to download.
     */
    protected MyDialog createWifiWarningDialog(final RecommendInfo info) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定在非WiFi环境下下载吗?");
        builder.setBackButton("返 回", new WifiDownloadListener(this));
        builder.setConfirmButton("确 定", new BorthDownloadListener(this, info));
        wifiDialog = builder.create();
        return wifiDialog;
    }

    @Override
    public void onRefresh(DownloadItemView itemView) {
        // Toggles the expandable container of the row and sets the arrow drawable to match: hiding
        // shows down, showing shows up. Any state other than VISIBLE, INVISIBLE included, counts
        // as hidden.
        if(DoubleClickChecker.isFastClick()) return;
        View lastView = itemView.getHolder().container;
        ImageView downFlagStateView = itemView.getHolder().arrow;
        int isShow = lastView.getVisibility();
        if (isShow == View.VISIBLE) {
            lastView.setVisibility(View.GONE);
            downFlagStateView.setBackgroundResource(R.drawable.down);
        } else {
            lastView.setVisibility(View.VISIBLE);
            downFlagStateView.setBackgroundResource(R.drawable.up);
        }
    }

    /**
     * Moves the entry from loading to paused with type 2 unless pausedList already holds its URL,
     * then pauses the live Download if there is one. Unlike resumeDownload, the counters refresh
     * even when nothing was added.
     */
    public void pauseDownload(Obersver obersver) {
        if (obersver != null) {
            loadingList.remove(obersver);
            boolean canAddToPausedList = true;
            for (Obersver ob : pausedList) {
                if (ob.getApkUrl().equals(obersver.getApkUrl())) {
                    canAddToPausedList = false;
                }
            }
            if (canAddToPausedList) {
                obersver.setType(2);
                pausedList.add(obersver);
            }
            Download download = DownloadManager.getInstance().getDownload(obersver.getApkUrl());
            DownloadManager.getInstance().refreshConfigs(this);
            if (download != null) {
                download.pause();
            }
            updateVisibility();
        }
    }

    /**
     * Stores the dialog in reloadDialog and returns it; confirm passes the entry to
     * DownloadObserverListener.
     */
    protected MyDialog createRedownloadDialog(final Obersver obersver) {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("安装包被删除或不存在,是否重新下载?");
        builder.setBackButton("返 回", new DialogDismissListener(this));
        builder.setConfirmButton("确 定", new DownloadObserverListener(this, obersver));
        reloadDialog = builder.create();
        return reloadDialog;
    }

    /**
     * Public wrapper around finish, reachable from the listener objects that hold this activity.
     */
    public void closeActivity() {
        this.finish();
    }

    @Override
    public void onDelete(DownloadItemView itemView) {
        if(DoubleClickChecker.isFastClick()) return;
        String packageName = itemView.info.getApkPackageName();
        // 如果应用在手机中存在，则查询该应用版本是否需要更新
        if (InstalledAppManager.containsApp(itemView.info.getApkPackageName())) {
            AppInfos appInfos = InstalledAppManager.getAppInfosByPackage(packageName);
            AppInfo appInfo = InstalledAppManager.getInstalledAppInfo(packageName);
            // 可升级，需要进行安装
            if (appInfos != null && appInfo != null && ProgressBtnUtils.isVersionLower(appInfo.getVersionName(), appInfos.getVersionname())) {
                ApkInstaller installer = new ApkInstaller(this);
                installer.installApkByName(itemView.info.getApkName() + ".apk");
            }
            // 无需升级，则进行应用的开启
            else {
                launchApp(this, packageName);
            }
        }
        // 如果应用在手机中不存在，则查找安装包
        else {
            // 去查询安装包是否还存在，如果存在则进行安装
            String apkName = itemView.info.getApkName();
            String filePath = MkApplication.getInstance().getPrefs().getString("filepath");
            ArrayList<ApkFileInfo> result = ApkScanner.scanApkFiles(filePath, ".apk", true);
            ApkInstaller installer = new ApkInstaller(this);
            // 如果安装包不存在或无法安装，则提示重新下载
            if (!ApkScanner.containsApkName(result, apkName) || !installer.installApkByName(itemView.info.getApkName() + ".apk")) {
                reloadDialog = createRedownloadDialog(itemView.info);
                reloadDialog.show();
                // 移除旧的下载记录
                DownloadDao.getInstance(this).deleteDownloadConfig(itemView.info.getApkUrl(), itemView.info.getApkPackageName());
                DownloadManager.getInstance().refreshConfigs(this);
            }
        }
    }

    @Override
    public void onInstall(DownloadItemView itemView) {
        // 处理继续下载的事件
        if (itemView.getHolder().upgradeButton.getText().equals("继续")) {
            MkApplication.getInstance().toast.showToast("重新开始，请稍后");
            itemView.getHolder().upgradeButton.setText("暂停");
            onRedownload(itemView.info);
        }
        // 正在下载中，提示正在下载
        else if (itemView.getHolder().upgradeButton.getText().equals("暂停")) {
            MkApplication.getInstance().toast.showToast(this.getString(R.string.reloading));
        }
        // 处理安装或打开的事件
        else if (itemView.getHolder().upgradeButton.getText().equals("安装") || itemView.getHolder().upgradeButton.getText().equals("打开")) {
            //重新设置下载状态
            restartDownload(itemView.info);
        }
    }

    @Override
    public void onCancel(DownloadItemView item) {
        // A toggle on the label: 暂停 pauses the download and sets the label to 继续. Any other label
        // is treated as paused, so it is set back to 暂停 and the download resumes.
        TextView textView = item.getHolder().upgradeButton;
        if (textView.getText().equals("暂停")) {
            pauseDownload(item.info);
            item.getHolder().upgradeButton.setText("继续");
        } else {
            //恢复下载
            textView.setText("暂停");
            onRedownload(item.info);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.downloadactivity);
        initViews();
        handleIntentExtras();
        loadRecommendList();
        initRotateAnimation();
        onReady();
        registerReceiver(refreshReceiver, new IntentFilter("intent.refeash"));

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and the EventBus subscription taken in onCreate; leaving either
        // in place would keep a reference to this finished activity.
        super.onDestroy();
        unregisterReceiver(refreshReceiver);

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes the new extras visible to handleIntentExtras. The platform follows
        // onNewIntent with onResume, which reloads and refreshes once more.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentExtras();
        refreshView();
    }

    @Override
    protected void onPause() {
        // Recounts the active records from storage each time the screen is left, replacing any
        // decrements made while it was shown.
        MobclickAgent.onPause(this);
        saveDownloadingCount();
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        EventLogger.logTagEvent(StatEvents.downloadOutEvent);
    }

    @Override
    protected void onResume() {
        // Reloads the lists from storage and rebuilds the rows on every return, which also sends
        // every downloading entry to DownService again.
        MobclickAgent.onResume(this);
        handleIntentExtras();
        refreshView();
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        EventLogger.logTagEvent(StatEvents.downloadInEvent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
