/*
 * Swaps a content view for loading, empty or network-error layouts through an IVaryViewHelper. The
 * network-error state subscribes this object to the EventBus, so a MsgNetworkChange event reruns
 * the retry listener, and fills a recommendation list with up to four local APK files whose
 * packages are not installed, found by a background AsyncTask. The loading, empty and restore
 * paths unsubscribe from the EventBus; loading and restore also call unregister3 on the
 * recommendation helper.
 */
package com.zenvira.view.loading;

import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.search.SearchAppsHelper;
import com.zenvira.application.MkApplication;
import com.zenvira.model.AppInfo;
import com.zenvira.model.MsgNetworkChange;
import com.zenvira.util.ApkFileInfo;
import com.zenvira.util.ApkScanner;
import com.zenvira.util.InstalledAppManager;

import de.greenrobot.event.EventBus;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;

public class SearchViewHelperController implements IViewHelperController {

    /**
     * Fills the recommendation container on the network-error layout; created once per controller.
     */
    SearchAppsHelper searchRecommed;
    IVaryViewHelper helper;
    private View.OnClickListener mClickListener;

    public View.OnClickListener getmClickListener() {
        return mClickListener;
    }

    public boolean isShowNetworkError() {
        return showNetworkError;
    }

    /**
     * Set only by showNetworkError and cleared only by restore; the loading and empty states leave
     * it unchanged.
     */
    private boolean showNetworkError = false;


    public SearchViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public SearchViewHelperController(IVaryViewHelper helper) {
        this.helper = helper;
        searchRecommed = new SearchAppsHelper();
    }

    /**
     * EventBus calls this on the main thread while this object is registered, which this class
     * does only in showNetworkError; the retry listener receives a null view, so it must not rely
     * on its argument.
     */
    public void onEventMainThread(MsgNetworkChange message) {
        Logger.log("dev", "NetStatusReceive onEventMainThread receive ");
        if ( mClickListener != null ) {
            mClickListener.onClick(null);
        }
    }

    @Override
    public void restore() {
        helper.restoreView();
        showNetworkError = false;
        searchRecommed.unregister3();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(String message) {
        View layout = helper.inflate(R.layout.loading);
        if (!TextUtils.isEmpty(message)) {
            TextView tvMessage = (TextView) layout.findViewById(R.id.loading_msg);
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
        helper.showLayout(layout);
        searchRecommed.unregister3();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showEmpty(String message, View.OnClickListener retryClickListener) {
        View view = helper.inflate(R.layout.message);
        TextView tvMessage = (TextView) view.findViewById(R.id.message_info);
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else {
            tvMessage.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
        }

        ImageView ivEmptyHead = (ImageView) view.findViewById(R.id.message_icon);
        ivEmptyHead.setImageResource(R.drawable.ic_exception);
        if (null != retryClickListener) {
            view.setOnClickListener(retryClickListener);
        }
        helper.showLayout(view);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The margin setting and the two registration hooks do nothing here; registration happens
     * inside showNetworkError and is undone by the other states.
     */
    @Override
    public void setVaryViewSetting(VaryViewSetting varyViewSetting) {

    }

    @Override
    public void startNetworkRegister() {

    }

    @Override
    public void stopNetworkRegister() {

    }

    @Override
    public void showNetworkError(View.OnClickListener retryClickListener) {
        View view = helper.inflate(R.layout.network_err_search);

        view.findViewById(R.id.tv_wifi_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system Wi-Fi settings screen from the helper's context.
                helper.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        helper.showLayout(view);
        showNetworkError = true;
        mClickListener = retryClickListener;

        Logger.log("dev", "NetStatusReceive VaryViewHelperController register " + EventBus.getDefault().isRegistered(this));

        // The isRegistered check keeps a repeated showNetworkError from registering the same
        // subscriber twice, which EventBus treats as an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The container comes from the layout just inflated, so the task's onPostExecute fills the
        // view that is now showing.
        searchRecommed.setContainer((LinearLayout) view.findViewById(R.id.ll_recommend));
        searchRecommed.register3();
        (new RecommendInstallTask()).execute();
    }

    /**
     * Scans for APKs off the main thread and hands the result to searchRecommed in onPostExecute,
     * which runs on the main thread.
     */
    class RecommendInstallTask extends AsyncTask<Void, Void, ArrayList<AppInfo>> {

        public RecommendInstallTask() {
        }

        @Override
        protected ArrayList<AppInfo> doInBackground(Void... param) {
            // Looks under the path stored in the filepath setting for files ending in .apk, then
            // parses them into AppInfo entries.
            String path = MkApplication.getInstance().getSettings().getString("filepath");
            ArrayList<ApkFileInfo> fileArrayList = ApkScanner.scanApkFiles(path, ".apk", true);
            ArrayList<AppInfo> infoList = ApkScanner.parseApkInfos(fileArrayList);
            ArrayList<AppInfo> noRepeat = new ArrayList<>();
            // Keeps only APKs whose package is not already installed.
            for (AppInfo info : infoList) {
                if (!InstalledAppManager.containsApp(info.getPackageName())) {
                    noRepeat.add(info);
                }
            }

            // show recommendations only when there are at least 3, and at most 4
            int size = noRepeat.size();
            // With 2 candidates the result becomes null, so setAppList receives null; with 6,
            // clearing the sublist from index 4 keeps indexes 0 to 3.
            if (size < 3) {
                noRepeat = null;
            } else if (size > 4) {
                noRepeat.subList(4, noRepeat.size()).clear();
            }
            return noRepeat;
        }

        @Override
        protected void onPostExecute(ArrayList<AppInfo> appInfos) {
            searchRecommed.setAppList(appInfos);
            searchRecommed.showAppList();
        }
    }
}
