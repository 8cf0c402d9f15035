/*
 * Screen that lists apps from installedApps, minus those IgnoredAppStore filters out, as download
 * rows the user can update, install, ignore or uninstall. initData takes the list from
 * InstalledAppManager or requests it through RequestCenter. showApps and rebuildList turn it into
 * one NormalBaseBean row per app and start a download-state task for each row. Apps whose download
 * is not finished go into pendingUpdates, and their sizes go into totalSizeMb. refreshSummary then
 * sets the title count, the ignored count and the update-all button from that total. onCreate must
 * run initViews and initMoreMenu before initData, because the list code writes to the views and
 * menu text they create.
 */
package com.zenvira.activity.settingactivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.BaseActivity;
import com.zenvira.activity.callback.ItemListener;
import com.zenvira.activity.homeactivity.recommendfragemnt.DownloadItemHandler;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.softwarefragment.adapter.SoftwareListAdapter;
import com.zenvira.activity.homeactivity.softwarefragment.bean.NormalBaseBean;
import com.zenvira.model.AppInfocollection;
import com.zenvira.model.AppInfos;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.DownloadStatus;
import com.zenvira.request.RequestCenter;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.ApkInstaller;
import com.zenvira.util.EventLogger;
import com.zenvira.util.IgnoredAppStore;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.util2.StatEvents;
import com.zenvira.view.TopTitleLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import logging.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class UpdateApkAcitvity extends BaseActivity implements View.OnClickListener, ItemListener {
    /**
     * Created in initData as a DownloadListenerFactory. Row setup, item clicks, the confirm-all
     * listener and EventBus download events all go through it.
     */
    DownloadItemHandler downloadController;
    /**
     * Full-screen confirmation overlay built in initConfirmDialog. The update-all button shows it,
     * and the OK, cancel and blank-area listeners hide it.
     */
    View exitLayout;
    /**
     * Source list before ignore filtering. initData replaces it with InstalledAppManager's list,
     * and removeAppByPackage shrinks it.
     */
    ArrayList<AppInfos> installedApps = new ArrayList<>();
    /**
     * One NormalBaseBean per displayed app, each wrapping a one-element list whose element 0 is
     * that AppInfos. onClick and UpdateConfirmAllListener read that element back.
     */
    ArrayList<NormalBaseBean> listItems;
    private RelativeLayout noUpdateLayout;
    PopupWindow moreMenu;
    private RecyclerView recyclerView;
    private TextView hasUpdateText;
    private TextView ignoredText;
    SoftwareListAdapter adapter;
    private FrameLayout bottomLayout;
    private TextView updateAllButton;

    private RelativeLayout rootLayout;
    /**
     * Sum, in MB, of the parsed sizes of apps counted by addToPending. It is reset to 0 before
     * each rebuild and lowered by subtractSize.
     */
    double totalSizeMb = 0.0d;
    /**
     * Apps that have no download config, or whose config status is not FINISH, as filled by
     * addToPending.
     */
    private ArrayList<AppInfos> pendingUpdates = new ArrayList<>();
    /**
     * Registered in onCreate for the "intent.refeash" action and unregistered in onDestroy.
     */
    private BroadcastReceiver packageRemovedReceiver = new UpdatePackageRemovedReceiver(this);
    TopTitleLayout topTitle;

    /**
     * 刷新布局
     */
    private void rebuildList(int scrollTo) {
        this.pendingUpdates.clear();
        this.listItems.clear();
        this.totalSizeMb = 0.0d;
        // Ignored apps are dropped here, so index i runs over the filtered list, not over
        // installedApps.
        ArrayList<AppInfos> filtered = IgnoredAppStore.filterIgnored(this.installedApps);
        for (int i = 0; i < filtered.size(); i++) {
            NormalBaseBean bean = new NormalBaseBean();
            ArrayList<Object> list = new ArrayList<>();
            filtered.get(i).setItemtype(AppInfos.normalType);
            filtered.get(i).setPosition(i);
            list.add(filtered.get(i));
            addToPending(filtered.get(i));
            bean.setType("msglist");
            bean.setList(list);
            this.listItems.add(bean);
            // Each download task is started with the same index i that the row's AppInfos holds
            // through setPosition.
            this.downloadController.startTask(i, filtered.get(i).getApkurl(), filtered.get(i).getPackagename());
        }
        refreshSummary();
        // A new adapter is built on every rebuild, whereas showApps keeps the existing one.
        this.adapter = new SoftwareListAdapter(this.listItems, NormalBaseBean.class, this);
        this.recyclerView.setAdapter(this.adapter);
        // The list scrolls only when the affected row was past index 2. For example, ignoring row
        // 5 scrolls to 4, while scrollTo 0 from onActivityResult leaves the list at the top.
        if (scrollTo > 2) {
            this.recyclerView.getLayoutManager().scrollToPosition(scrollTo - 1);
        }
    }

    /**
     * 通过包名移除应用
     */
    final void removeAppByPackage(String packagename) {
        // When no app matches, a fresh instance is removed, which leaves the list unchanged
        AppInfos targetApp = new AppInfos();
        Iterator<AppInfos> it = this.installedApps.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AppInfos app = it.next();
            if (app.getPackagename().equals(packagename)) {
                targetApp = app;
                break;
            }
        }
        this.installedApps.remove(targetApp);
        // showApps redraws the rows and recomputes totalSizeMb from the shortened list.
        showApps(this.installedApps);
    }

    /**
     * Adds a size string such as "12.5MB" by stripping "MB" and parsing the rest, so 12.5 is
     * added. A value that does not parse, such as "800KB", leaves the total unchanged.
     */
    private void addSize(String s) {
        String str = s.replace("MB", "");
        try {
            this.totalSizeMb += Double.parseDouble(str);
        } catch (Exception e) {
        }
    }

    private void initViews() {
        this.topTitle = (TopTitleLayout) findViewById(R.id.toptitle);
        this.topTitle.getLeftButton().setVisibility(View.VISIBLE);
        this.topTitle.setTitle("");
        this.topTitle.getTxt_left_city().setVisibility(View.VISIBLE);
        this.topTitle.getTxt_left_city().setText("应用更新");
        ((RelativeLayout) this.topTitle.findViewById(R.id.lefttab)).setOnClickListener(new UpdateBackClickListener(this));
        this.topTitle.getRight_image().setVisibility(View.VISIBLE);
        this.topTitle.getRight_image().setBackgroundResource(R.drawable.update_ic_more);

        this.topTitle.getRightlayout().setVisibility(View.VISIBLE);
        this.topTitle.getRightlayout().setOnClickListener(new UpdateMenuToggleListener(this));

        this.recyclerView = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // With no item animator, row changes are redrawn without animation.
        this.recyclerView.setItemAnimator(null);
        this.updateAllButton = (TextView) findViewById(R.id.updateall);
        this.updateAllButton.setOnClickListener(this);
        // The button stays hidden until showApps first runs and makes it visible.
        this.updateAllButton.setVisibility(View.GONE);

        this.noUpdateLayout = (RelativeLayout) findViewById(R.id.noupdateapplayout);
        this.bottomLayout = (FrameLayout) findViewById(R.id.blewlayout);
        this.rootLayout = (RelativeLayout) findViewById(R.id.whole);

        // A tap on the root layout closes the more-menu if it is open.
        this.rootLayout.setOnClickListener(new UpdateMenuDismissListener(this));

        bindVaryView(this.recyclerView, new CheckUpdateClickListener(this));
    }

    private void initMoreMenu() {
        this.moreMenu = new PopupWindow(this);
        View menuView = LayoutInflater.from(this).inflate(R.layout.popmenulayout, (ViewGroup) null);
        this.hasUpdateText = (TextView) menuView.findViewById(R.id.hasupdate);
        // hasUpdateText is hidden here, although its uninstall listener is still attached below.
        this.hasUpdateText.setVisibility(View.GONE);
        this.ignoredText = (TextView) menuView.findViewById(R.id.hasforgive);
        this.hasUpdateText.setOnClickListener(new UninstallClickListener(this));
        this.ignoredText.setOnClickListener(new IgnoreApkClickListener(this));
        this.moreMenu.setContentView(menuView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width menu as tall as its
        // content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        this.moreMenu.setWidth(layoutParams.width);
        this.moreMenu.setHeight(layoutParams.height);
        // The popup is focusable and gets a background and outside touch, so a touch outside it
        // dismisses the menu.
        this.moreMenu.setFocusable(true);
        this.moreMenu.setBackgroundDrawable(new BitmapDrawable());
        this.moreMenu.setOutsideTouchable(true);
    }

    /**
     * 刷新
     */
    private void refreshSummary() {
        if (this.listItems.size() > 0) {
            // Any size still to download, to the hundredth of a MB, makes it "全部更新"; with none
            // the button reads "全部安装" to install already-downloaded APKs.
            if (Math.round(this.totalSizeMb * 100) > 0) {
                this.ignoredText.setText("已忽略(" + IgnoredAppStore.getIgnoredCount() + ")");
                this.topTitle.getTxt_left_city().setText("应用更新(" + this.listItems.size() + ")");
                // The format always shows two decimals with at least one integer digit, so 12.3
                // prints as "12.30" and 0.5 as "0.50".
                DecimalFormat sizeFormat = new DecimalFormat("######0.00");
                this.updateAllButton.setText("全部更新" + sizeFormat.format(this.totalSizeMb) + "M");
                this.noUpdateLayout.setVisibility(View.GONE);
                this.bottomLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.updateAllButton.setText("全部安装");
            this.topTitle.getTxt_left_city().setText("应用更新(" + this.listItems.size() + ")");
            // In this branch the ignored count appears only when it is nonzero, whereas the size
            // branch above and showEmptyState also show "(0)".
            if (IgnoredAppStore.getIgnoredCount() > 0) {
                this.ignoredText.setText("已忽略(" + IgnoredAppStore.getIgnoredCount() + ")");
            } else {
                this.ignoredText.setText("已忽略");
            }
            this.noUpdateLayout.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.VISIBLE);
            return;
        }
        // With no rows, the empty layout replaces the list and the bottom bar is hidden.
        showEmptyState();
    }

    private void showEmptyState() {
        this.topTitle.getTxt_left_city().setText("应用更新");
        this.ignoredText.setText("已忽略(" + IgnoredAppStore.getIgnoredCount() + ")");
        this.noUpdateLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
    }

    private void initConfirmDialog() {
        // The overlay fills the screen because -1 is MATCH_PARENT. It is added over the content
        // view and starts hidden.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        this.exitLayout = LayoutInflater.from(this).inflate(R.layout.exitlayout, (ViewGroup) null);
        addContentView(this.exitLayout, params);
        this.exitLayout.setVisibility(View.GONE);
        ((TextView) this.exitLayout.findViewById(R.id.title)).setText("应用更新");
        TextView content = (TextView) this.exitLayout.findViewById(R.id.content);
        content.setText("将更新所有应用，确定更新?");
        content.setGravity(Gravity.CENTER);
        RelativeLayout blankArea = (RelativeLayout) this.exitLayout.findViewById(R.id.exitempty);
        // A tap on the blank area around the dialog box hides it, just as cancel does.
        blankArea.setOnClickListener(new UpdateHideDialogListener(this));
        TextView okBtn = (TextView) this.exitLayout.findViewById(R.id.btnok);
        okBtn.setText("确定");
        // OK hands every listed row to the download controller through UpdateConfirmAllListener.
        okBtn.setOnClickListener(new UpdateConfirmAllListener(this));
        ((TextView) this.exitLayout.findViewById(R.id.btncancel)).setOnClickListener(new UpdateCancelDialogListener(this));
    }

    /**
     * Counts an app as pending when DownloadManager has no config for its URL or the config's
     * status is anything but FINISH. Finished downloads stay out of both pendingUpdates and
     * totalSizeMb, which lets refreshSummary switch the button to install-all.
     */
    protected void addToPending(AppInfos appInfos) {
        String downloadUrl = appInfos.getApkurl();
        DownloadConfInof config = DownloadManager.getInstance().getDownloadConfig(downloadUrl);
        if (config == null) {
            this.pendingUpdates.add(appInfos);
            addSize(appInfos.getApksize());
        } else if (config.getStatus() != DownloadStatus.FINISH) {
            this.pendingUpdates.add(appInfos);
            addSize(appInfos.getApksize());
        }
    }

    @Override // com.zenvira.activity.callback.ItemListener
    public void onItemClick(Object data, int position) {
        // Copies the row's fields into a OneItem for the download controller. Auto-download is
        // turned on here, while the update-all button turns it off before showing the
        // confirmation.
        if (data instanceof AppInfos) {
            Logger.debug("下载位置", position + "!!!!!!!!!!!!!!");
            AppInfos appInfos = (AppInfos) data;
            OneItem oneItem = new OneItem();
            oneItem.setApksize(appInfos.getApksize());
            oneItem.setIconurl(appInfos.getIconurl());
            oneItem.setApkurl(appInfos.getApkurl());
            oneItem.setTitle(appInfos.getName());
            oneItem.setPackagename(appInfos.getPackagename());
            oneItem.setDownloadInfo(appInfos.getDownloadInfo());
            EventLogger.logDownloadUpdate(appInfos.getPackagename());
            this.downloadController.setAutoDownload(true);
            this.downloadController.onItemClickAt(oneItem, position);
        }
    }

    @Override // com.zenvira.activity.callback.ItemListener
    public void onItemAction(Object data, String... args) {
        if (data instanceof AppInfos) {
            if (args.length > 0) {
                if (args[0].equals("ignore")) {
                    this.pendingUpdates.remove((AppInfos) data);
                    // remove(int) removes by index, so args[1] must parse to an index inside
                    // listItems or this line throws.
                    this.listItems.remove(Integer.parseInt(args[1]));
                    ((AppInfos) data).setItemtype(AppInfos.ingoreType);
                    IgnoredAppStore.addIgnoredApp((AppInfos) data);
                    // rebuildList rebuilds from installedApps, which IgnoredAppStore now filters
                    // to leave this app out, and scrolls near the removed row.
                    rebuildList(Integer.parseInt(args[1]));
                    return;
                }
                String str = "package:" + ((AppInfos) data).getPackagename();
                Log.d("MarketDEBUG_DELETE_PKG", str);
                Uri packageUri = Uri.parse(str);
                // An ACTION_DELETE intent with a "package:" URI asks the system to uninstall that
                // app.
                Intent deleteIntent = new Intent("android.intent.action.DELETE", packageUri);
                startActivity(deleteIntent);
            }
        }
    }

    /**
     * Rebuilds the rows from the given list after ignore filtering. Unlike rebuildList, it keeps
     * the current adapter, clears each row's downloadInfo, and always shows the update-all button
     * at the end.
     */
    protected void showApps(ArrayList<AppInfos> appInfosList) {
        if (appInfosList != null && appInfosList.size() > 0) {
            ArrayList<AppInfos> filtered = IgnoredAppStore.filterIgnored(appInfosList);
            this.totalSizeMb = 0.0d;
            this.listItems.clear();
            for (int i = 0; i < filtered.size(); i++) {
                NormalBaseBean bean = new NormalBaseBean();
                ArrayList<Object> list = new ArrayList<>();
                filtered.get(i).setItemtype(AppInfos.normalType);
                filtered.get(i).setPosition(i);
                addToPending(filtered.get(i));
                list.add(filtered.get(i));
                bean.setType("msglist");
                bean.setList(list);
                filtered.get(i).setDownloadInfo(null);
                this.listItems.add(bean);
                this.downloadController.startTask(i, filtered.get(i).getApkurl(), filtered.get(i).getPackagename());
            }
            // Filtering can leave zero rows even for a nonempty input, for example when every app
            // is ignored, and that case takes the empty-state path.
            if (this.listItems.size() > 0) {
                this.recyclerView.setAdapter(this.adapter);
                refreshSummary();
            } else {
                refreshSummary();
                showEmptyState();
            }
        } else {
            this.listItems.clear();
            refreshSummary();
            showEmptyState();
        }
        this.adapter.notifyDataSetChanged();
        // The button is made visible even in the empty state.
        this.updateAllButton.setVisibility(View.VISIBLE);
    }

    @Override // com.zenvira.activity.callback.ItemListener
    public void onItemLongClick(Object obj, int position) {
    }

    /**
     * Lowers the total by a size string like "12.5MB" and refreshes the summary. A size that does
     * not parse leaves the total as it is, but the summary is still refreshed.
     */
    protected void subtractSize(String apksize) {
        String str = apksize.replace("MB", "");
        try {
            this.totalSizeMb -= Double.parseDouble(str);
            refreshSummary();
        } catch (Exception e) {
            refreshSummary();
        }
    }

    /**
     * Removes the first pending app whose display name matches, not its package, after subtracting
     * its size. The method is synchronized on the activity.
     */
    protected synchronized void removePendingApp(String name) {
        AppInfos targetApp = new AppInfos();
        Iterator<AppInfos> it = this.pendingUpdates.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AppInfos app = it.next();
            if (app.getName().equals(name)) {
                subtractSize(app.getApksize());
                targetApp = app;
                break;
            }
        }
        if (targetApp != null) {
            this.pendingUpdates.remove(targetApp);
        }
    }

    public void initData() {
        this.listItems = new ArrayList<>();
        this.adapter = new SoftwareListAdapter(this.listItems, NormalBaseBean.class, this);
        // The controller must exist before showApps, which calls startTask on it for every row.
        this.downloadController = new DownloadListenerFactory(this, this);
        // With no cached list, the data is requested from RequestCenter with an AppInfoCallback,
        // and this method returns without drawing any rows.
        if (InstalledAppManager.getAppInfosList() == null || InstalledAppManager.getAppInfosList().size() <= 0) {
            RequestCenter.loadAppInfoCollection(InstalledAppManager.getInstalledApps(), new AppInfoCallback(this, AppInfocollection.class, this));
            return;
        }
        this.installedApps = InstalledAppManager.getAppInfosList();
        showApps(this.installedApps);
    }

    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        // Only resultCode 0 (RESULT_CANCELED) rebuilds the list, whatever the request code.
        // IgnoreApkCancelClickListener, for example, finishes its screen with result 0.
        switch (resultCode) {
            case 0:
                rebuildList(0);
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updateall:
                // Same test as refreshSummary. A size still to download asks for confirmation, with
                // auto-download switched off. Otherwise every listed app is installed from
                // "<name>.apk".
                if (Math.round(this.totalSizeMb * 100) > 0) {
                    this.exitLayout.setVisibility(View.VISIBLE);
                    this.downloadController.setAutoDownload(false);
                    return;
                }
                ApkInstaller installer = new ApkInstaller(this);
                Iterator<NormalBaseBean> it = this.listItems.iterator();
                while (it.hasNext()) {
                    NormalBaseBean item = it.next();
                    AppInfos appInfos = (AppInfos) item.getList().get(0);
                    // The install file name is built from the row's display name plus ".apk".
                    installer.installApkByName(appInfos.getName() + ".apk");
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateapkactivity);
        initViews();
        initMoreMenu();
        initConfirmDialog();
        registerReceiver(this.packageRemovedReceiver, new IntentFilter("intent.refeash"));
        initData();
        // From here until onDestroy, EventBus delivers DownloadAppInfo events to
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.packageRemovedReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each posted DownloadAppInfo, which is passed on to
     * the download controller.
     */
    public void onEventMainThread(DownloadAppInfo downloadInfo) {
        Logger.info("fei", "name = " + downloadInfo.getApkName() + " speed = " + downloadInfo.getSpeed());
        this.downloadController.enqueueDownload(downloadInfo);
    }

    @Override 
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventLogger.logTagEvent(StatEvents.closePrefix + StatEvents.updateAppEvent);
    }

    @Override 
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.adapter.notifyDataSetChanged();
    }

    @Override 
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Closes a more-menu that was left open when the activity returns to the foreground.
        if (this.moreMenu.isShowing()) {
            this.moreMenu.dismiss();
        }
        EventLogger.logTagEvent(StatEvents.openPrefix + StatEvents.updateAppEvent);
    }

    @Override 
    protected void onStart() {
        super.onStart();
    }
}
