/*
 * Fills a strip of up to four app cards, each with an icon, name, size and an install-or-open
 * button. setContainer must run before showAppList or refreshDownloadState, since both use the
 * container and the four item views it finds. The strip is hidden unless the list holds at least
 * three apps, and the fourth card shows only when a fourth app exists. Once register3 subscribes
 * the helper to the default EventBus, each DownloadAppInfo event rebinds the buttons on the main
 * thread.
 */
package com.zenvira.activity.homeactivity.search;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.model.AppInfo;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.ProgressBtnInfo;
import com.zenvira.util.EventLogger;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.util2.ProgressBtnUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import logging.Logger;

public class SearchAppsHelper {
    /**
     * Set by setAppList; a null list hides the strip.
     */
    private ArrayList<AppInfo> appList;

    LinearLayout container;
    LinearLayout item1;
    LinearLayout item2;
    LinearLayout item3;
    LinearLayout item4;

    private void bindAppItem(AppInfo appInfo, LinearLayout item) {
        ImageView icon = (ImageView) item.findViewById(R.id.recommendimage);
        TextView name = (TextView) item.findViewById(R.id.apkname);
        TextView size = (TextView) item.findViewById(R.id.apksize);
        icon.setImageDrawable(appInfo.getAppIcon());
        name.setText(appInfo.getAppName());
        size.setText(appInfo.getApksize());
        bindDownloadButton(appInfo, item);

    }

    /**
     * Logs the open event, then starts the package's launch intent. It returns false when there is
     * no such intent or when starting it throws, and the exception is swallowed.
     */
    boolean launchApp(Context context, String packageName){
        boolean isSuccess = false;
        EventLogger.logDownloadOpen(packageName);
        PackageManager packageManager = context.getPackageManager();
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (null != intent) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                context.startActivity(intent);
                isSuccess = true;
            }
        } catch (Exception e) {

        }
        return isSuccess;

    }

    private void bindDownloadButton(AppInfo appInfo, LinearLayout item) {
        Button downloadButton = (Button) item.findViewById(R.id.dowloadbutton);
        // The label follows the installed state at bind time: open for installed apps, install
        // otherwise. The click listener checks the state again when tapped.
        final boolean installed = InstalledAppManager.containsApp(appInfo.getPackageName());
        int textId = installed ? R.string.download_open : R.string.download_install;

        ProgressBtnInfo buttonInfo = new ProgressBtnInfo();
        ProgressBtnUtils.applyBtnStyle(item.getContext(), buttonInfo, textId,
                R.color.white, R.drawable.rectangle_green, 100, false);
        ProgressBtnUtils.bindButtonInfo(downloadButton, buttonInfo);

        // Each bind sets a new listener, replacing the previous one.
        downloadButton.setOnClickListener(new AppInstallClickListener(this, appInfo));

    }

    public void showAppList() {
        // Fewer than three apps hides the whole strip. For example, two apps give GONE; three fill
        // cards 1 to 3 and hide card 4; five fill four cards and leave out the fifth.
        if (appList == null || appList.size() < 3) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        bindAppItem(appList.get(0), item1);
        bindAppItem(appList.get(1), item2);
        bindAppItem(appList.get(2), item3);
        if (appList.size() > 3){
            bindAppItem(appList.get(3), item4);
            item4.setVisibility(View.VISIBLE);
        }else {
            item4.setVisibility(View.GONE);
        }

    }

    public void setContainer(LinearLayout container) {
        this.container = container;
        item1 = (LinearLayout) container.findViewById(R.id.item1);
        item2 = (LinearLayout) container.findViewById(R.id.item2);
        item3 = (LinearLayout) container.findViewById(R.id.item3);
        item4 = (LinearLayout) container.findViewById(R.id.item4);
    }

    public void setAppList(ArrayList<AppInfo> appList) {
        this.appList = appList;
    }

    public void refreshDownloadState() {
        // Same three-app minimum as showAppList. Only the buttons are rebound, and card 4 keeps
        // whatever visibility it had.
        if (appList == null ||  appList.size() < 3) {
            container.setVisibility(View.GONE);
            return;
        }

        bindDownloadButton(appList.get(0), item1);
        bindDownloadButton(appList.get(1), item2);
        bindDownloadButton(appList.get(2), item3);
        if (appList.size() > 3) {
            bindDownloadButton(appList.get(3), item4);
        }
    }

    public void register3() {
        // The isRegistered check makes repeated calls harmless; the same goes for
        // unregister3.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister3() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted DownloadAppInfo. The payload is only
     * logged, and every button is rebound from the installed state.
     */
    public void onEventMainThread(DownloadAppInfo appInfo) {
        Logger.debug("SearchViewHelperController","name = "+appInfo.getApkName());
        refreshDownloadState();
    }

}
