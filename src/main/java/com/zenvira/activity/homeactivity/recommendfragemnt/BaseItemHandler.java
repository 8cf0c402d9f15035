/*
 * Handles clicks on recommendation items for a hosting Activity. A plain click routes on the
 * item's parent type to a detail, rank, topic or event screen. The download button path looks up
 * the download record for the item's apk URL and then pauses, resumes, installs, updates or
 * launches. Starting a download goes through a network check and then DownService. Subclasses
 * build per-position download listeners, which startTask registers with a shared
 * AppDownloadDispatcher. An optional DownloadActionListener is told about downloads and app opens.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvira.activity.Topic.AllTopicActivity;
import com.zenvira.activity.Topic.NewHostThemeSubRankActivity;
import com.zenvira.activity.Topic.TopicThemeRankActivity;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.activity.homeactivity.decoration.OnItemClickListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfo;
import com.zenvira.model.AppInfos;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.model.Topicmodel;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.DownloadStatus;
import com.zenvira.object.observer.Obersver;
import com.zenvira.service.DownService;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.ApkInstaller;
import com.zenvira.util.ChannelManager;
import com.zenvira.util.EventLogger;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.util.UmengEventTracker;
import com.zenvira.util2.DoubleClickChecker;
import com.zenvira.util2.NetworkUtils;
import com.zenvira.util2.ProgressBtnUtils;
import com.zenvira.view.MyDialog;

public abstract class BaseItemHandler implements OnItemClickListener {
    /**
     * Context for every intent, service start, toast and dialog built here.
     */
    protected Activity activity;

    public BaseItemHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The result is handed straight to the dispatcher in startTask, keyed by the list position and
     * URL the caller passes.
     */
    public abstract AppDownloadListener2 createDownloadTask(int pos, String downloadUrl, String packageName);

    public void downloadItem(Context context, OneItem data) {
        ApkInstaller i = new ApkInstaller(context);
        // First tries to install an apk named after the title, e.g. "Foo" gives "Foo.apk". Only
        // when that returns false is the listener asked to download, with getUrl rather than the
        // apk URL.
        if (!i.installApkByName(data.getTitle() + ".apk")) {
            if (downloadListener != null) {
                downloadListener.onDownload(data.getUrl(), data.getPackagename());
            }
        }
    }


    /**
     * Holds the most recent Wi-Fi confirmation dialog; createWifiDialog and
     * checkNetworkForDownload both assign it.
     */
    Dialog confirmDialog;
    private DownloadActionListener downloadListener;

    public void setDownloadListener(DownloadActionListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onItemClick(OneItem data) {
        // Fast-click guard, so a quick second tap opens no second screen.
        if (DoubleClickChecker.isFastClick()) return;
        String type = data.getParentType();
        // With no parent type, the item is a plain app and opens its detail page, but only if it
        // has a package name.
        if (TextUtils.isEmpty(type)) {
            if (!TextUtils.isEmpty(data.getPackagename()))
                {
                    Intent intent = new Intent();
                    intent.putExtra("packagename", data.getPackagename());
                    intent.setClass(activity, ItemDetailsActivity.class);
                    activity.startActivity(intent);
                }

        }else if (type.equals("IndexSingle")) {
            Intent intent = new Intent();
            intent.putExtra("title", data.getTitle());
            intent.putExtra("typename", data.getTypename());
            intent.putExtra("parenttype", data.getParentType());
            intent.putExtra("description", data.getDescription());
            intent.putExtra("iconurl", data.getIconurl());
            intent.setClass(activity, TopicThemeRankActivity.class);
            activity.startActivity(intent);
        } else if (type.equals("Column")) {
            Intent intent = new Intent();
            intent.putExtra("title", data.getTitle());
            intent.putExtra("typename", data.getTypename());
            intent.putExtra("parenttype", data.getParentType());
            intent.setClass(activity, TopicThemeRankActivity.class);
            activity.startActivity(intent);
        } else if (type.equals("Rankingtitle")) {
            Intent intent = new Intent();
            intent.putExtra("title", data.getTitle());
            intent.putExtra("typename", data.getTypename());
            intent.putExtra("parenttype", data.getParentType());
            intent.setClass(activity, NewHostThemeSubRankActivity.class);
            activity.startActivity(intent);
        } else if (type.equals("AllTopicBtn")) {
            Topicmodel model = new Topicmodel();
            // Builds the topic model from entry 3 of ChannelManager's topic tables. If that topic
            // is already in the channels, the home screen opens with flags to show recommend and
            // topic; otherwise the all-topics list opens.
            model.setTopid(ChannelManager.topicIds[3]);
            model.setTopname(ChannelManager.topicNames[3]);
            if(ChannelManager.containsTopic(model)) {
                Intent intent = new Intent();
                intent.setClass(activity, BaseHomeActivity.class);
                intent.putExtra("show_recommend", true);
                intent.putExtra("show_topic", true);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, AllTopicActivity.class);
                activity.startActivity(intent);
            }
        } else if (type.equals("dituiactivity")) {
            Intent intent = new Intent();
            intent.setClass(activity, HuodongActivity.class);
            // HuodongActivity reads this "id" extra to load the event details.
            intent.putExtra("id", data.getId());
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && type.equals("RankingMainpic")) {
            Intent intent = new Intent();
            intent.setClass(activity, SubRankActivity.class);
            // SubRankActivity reads the "parentType" and "name" extras, so the keys must match
            // there.
            intent.putExtra("parentType", data.getTypename());
            intent.putExtra("name", data.getTitle());
            activity.startActivity(intent);
        } else {
            // Any other parent type falls back to the app detail page, again only when a package
            // name exists.
            if (!TextUtils.isEmpty(data.getPackagename()))
                {
                    Intent intent = new Intent();
                    intent.putExtra("packagename", data.getPackagename());
                    intent.setClass(activity, ItemDetailsActivity.class);
                    activity.startActivity(intent);
                }

        }
    }

    @Override
    public void onItemClickAt(OneItem data, int from) {
        // Repeat-click guard keyed by the package name, so taps on different apps are not blocked
        // by each other.
        if (DoubleClickChecker.isRepeatClick(data.getPackagename())) {
            return;
        }
        if (data != null) {
            // Acts on the current download state first, then registers the subclass listener so
            // progress for this position is reported.
            handleDownloadStatus(data);
            startTask(from, data.getApkurl(), data.getPackagename());
        }
    }


    private AppDownloadDispatcher downloadHelper = new AppDownloadDispatcher();

    public void enqueueDownload(DownloadAppInfo info) {
        downloadHelper.dispatchAppInfo(info);
    }

    /**
     * Logs the open and notifies the listener before trying the launch, so both happen even if the
     * launch fails. Returns true only when a launch intent exists and startActivity does not
     * throw; any exception is swallowed and gives false.
     */
    public boolean launchApp(Context context, String packageName, String appId) {

        boolean result = false;

        EventLogger.logDownloadOpen(packageName);
        if (null != downloadListener) {
            downloadListener.onOpenApp(appId, packageName);
        }
        PackageManager pm = context.getPackageManager();
        try {
            Intent resolveIntent = pm.getLaunchIntentForPackage(packageName);
            if (null != resolveIntent) {
                resolveIntent.addCategory("android.intent.category.LAUNCHER");
                context.startActivity(resolveIntent);
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void startTask(int pos, String downloadUrl, String packageName) {
        downloadHelper.addListener(createDownloadTask(pos, downloadUrl, packageName));
    }

    /**
     * Used when no download record is in a known state. An installed app is re-downloaded if
     * ProgressBtnUtils.isVersionLower(local, remote) says so, and otherwise launched. An app that
     * is not installed gets the tracking observer and then a fresh download.
     */
    private void installOrUpdate(OneItem data) {

        if (InstalledAppManager.containsApp(data.getPackagename())) {
            AppInfos tempInfos = InstalledAppManager.getAppInfosByPackage(data.getPackagename());
            AppInfo localInfo = InstalledAppManager.getInstalledAppInfo(data.getPackagename());
            if (tempInfos != null && localInfo != null && ProgressBtnUtils
                    .isVersionLower(localInfo.getVersionName(), tempInfos.getVersionname())) {
                reDownloadApp(data);
            } else {
                launchApp(activity, data.getPackagename(), data.getId());
            }
        } else {
            registerObserver(data);
            downloadApp(data);
        }
    }

    /**
     * Same version decision as installOrUpdate, used after a finished download: instead of
     * re-downloading, it calls downloadItem, which tries the saved apk first.
     */
    public void installOrDownload(Context context, OneItem data) {
        if (InstalledAppManager.containsApp(data.getPackagename())) {
            AppInfos tempInfos = InstalledAppManager.getAppInfosByPackage(data.getPackagename());
            AppInfo localInfo = InstalledAppManager.getInstalledAppInfo(data.getPackagename());
            if (tempInfos != null && localInfo != null && ProgressBtnUtils
                    .isVersionLower(localInfo.getVersionName(), tempInfos.getVersionname())) {
                downloadItem(context, data);
            } else {
                launchApp(activity, data.getPackagename(), data.getId());
            }
        } else {
            downloadItem(activity, data);
        }
    }

    /**
     * Chooses the action from the record for the apk URL. DOWNLOADING pauses, PAUSE resumes,
     * FINISH installs or launches, and a missing record or any other status goes to
     * installOrUpdate.
     */
    public void handleDownloadStatus(OneItem data) {
        DownloadConfInof ds = DownloadManager.getInstance().getDownloadConfig(data.getApkurl());
        if (ds != null && ds.getStatus() == DownloadStatus.DOWNLOADING) {
            // status 2: pause the running download
            Download d = DownloadManager.getInstance().getDownload(data.getApkurl());
            if (d != null) {
                d.pause();
            }
        } else if (ds != null && ds.getStatus() == DownloadStatus.PAUSE) {
            resumeDownload(data);
        } else if (ds != null && ds.getStatus() == DownloadStatus.FINISH) {
            installOrDownload(activity, data);
        } else {
            installOrUpdate(data);
        }

    }

    @Override
    public void onItemLongClickAt(OneItem data, int from) {
        // Registers the listener before any resume, so the resumed progress reaches this position.
        startTask(from, data.getApkurl(), data.getPackagename());
        // Resumes only a download that can't be started anew and isn't completed.
        if (!DownloadManager.getInstance().canDownload(data.getApkurl())
                && !DownloadManager.getInstance().isCompleted(data.getApkurl())) {
            resumeDownload(data);
        }

    }

    public void downloadApp(OneItem data) {
        if (checkNetworkForDownload(data)) {
            startDownloadService(data);
        }
    }

    protected void reDownloadApp(OneItem data) {
        if (checkNetworkForDownload(data)) {
            startRedownloadService(data);
        }
    }

    /**
     * Same path as downloadApp; the service gets the same extras with no re-download flag.
     */
    protected void resumeDownload(OneItem data) {
        if (checkNetworkForDownload(data)) {
            startDownloadService(data);
        }

    }

    /**
     * Returns true to let the caller start the service right away. On mobile data with the config
     * value "iswifi", it shows the confirmation dialog and returns false; the dialog's confirm
     * button carries the same item. With no network (type -1) it shows a toast. Any other network
     * type returns false with no message.
     */
    private boolean checkNetworkForDownload(OneItem data) {
        int type = NetworkUtils.getActiveNetworkType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            String ss = MkApplication.getInstance().getConfig().getValue("underwifidownload");
            if (ss.equals("iswifi")) {
                confirmDialog = createWifiDialog(data);
                confirmDialog.show();
            } else {
                return true;
            }
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == -1) {
            Toast.makeText(activity, "无可用网络连接，请检查你的网络环境", 0).show();
        }
        return false;
    }

    protected Dialog createWifiDialog(OneItem data) {
        MyDialog.Builder builder = new MyDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定在非WiFi环境下下载吗?");
        // The back button gets a WifiDownloadDialogListener and the confirm button a
        // DownloadConfirmListener for this item, both holding this handler.
        builder.setBackButton("返 回", new WifiDownloadDialogListener(this));
        builder.setConfirmButton("确 定", new DownloadConfirmListener(this, data));
        confirmDialog = builder.create();
        return confirmDialog;
    }

    protected void startDownloadService(OneItem data) {
        // Copies title, apk URL, package and icon into the DownloadAppInfo that DownService
        // receives under the "appInfo" key.
        DownloadAppInfo info = new DownloadAppInfo();
        info.setApkName(data.getTitle());
        info.setApkUrl(data.getApkurl());
        info.setApkPackageName(data.getPackagename());
        info.setIconUrl(data.getIconurl());
        Intent service = new Intent(activity, DownService.class);
        service.putExtra("appInfo", info);
        activity.startService(service);
    }

    protected void startRedownloadService(OneItem data) {
        DownloadAppInfo info = new DownloadAppInfo();
        info.setApkName(data.getTitle());
        info.setApkUrl(data.getApkurl());
        info.setApkPackageName(data.getPackagename());
        info.setIconUrl(data.getIconurl());
        Intent service = new Intent(activity, DownService.class);
        service.putExtra("appInfo", info);
        // The only difference from startDownloadService is this "reDownload" flag.
        service.putExtra("reDownload", true);
        activity.startService(service);
    }

    public void registerObserver(OneItem data) {
        // Builds an observer from the package and display name and passes it to
        // UmengEventTracker.trackDownloaded before the download starts.
        Obersver obersver = new Obersver();
        obersver.setApkPackageName(data.getPackagename());
        obersver.setApkName(data.getName());
        UmengEventTracker.trackDownloaded(activity, obersver);
    }
}
