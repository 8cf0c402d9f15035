/*
 * Recommendation list with a trailing download-all row whose tap starts pending downloads, pauses
 * running ones, or shows a completion toast. Each Indexlist row is judged by the DownloadManager
 * config for its first item's apk URL. Without a config, it is judged by whether the package is
 * installed and whether isVersionLower reports the installed version lower. updateLastItem
 * rebuilds the trailing row from those checks after data arrives, on resume and on each item
 * change, by retitling, creating or removing it. Data arrives through RequestCenter.loadRcNormalC
 * and MustDownloadResponseCallback, which calls setItems.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.text.TextUtils;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.RcNormalResponse;
import com.zenvira.model.AppInfo;
import com.zenvira.model.AppInfos;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.object.DownloadStatus;
import com.zenvira.request.RequestCenter;
import com.zenvira.service.DownloadManager;
import com.zenvira.util.InstalledAppManager;
import com.zenvira.util2.ProgressBtnUtils;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import logging.Logger;
import tools.ToastHelper;

import java.util.ArrayList;

/**
 * 一键下载
 */
public class MustDownloadFragment extends RecommendBaseFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview_top_padding;
    }

    @Override
    protected void onItemChanged(int position, DownloadAppInfo appInfo) {
        super.onItemChanged(position, appInfo);
        updateLastItem(adapter);
        Logger.log("Must", "notifyItemChange");
    }

    @Override
    public void onItemClick(OneItem oneItem) {
        // The trailing row is recognised by the parentType that updateLastItem sets. Checks run in
        // priority order: if any row still needs downloading the tap downloads, even when others
        // are running, and only otherwise does it pause. If no branch holds, for example when a
        // row's status is INIT, the tap does nothing.
        if(oneItem!=null && !TextUtils.isEmpty(oneItem.getParentType()) && oneItem.getParentType().equals("MustDownloadAll")){

            if(anyNeedsDownload(adapter)){
              downloadAll(adapter);
            }else if(anyDownloading(adapter)){
                pauseAll(adapter);
            }else if(allReadyToDownload(adapter)){
                new ToastHelper().show("全部完成", getActivity());

            }


        }else {

            super.onItemClick(oneItem);
        }
    }

    //是否还存在准备就绪的任务
    private boolean anyNeedsDownload(RecommendAdapter adapter){
        // Stops at the first row for which needsDownload is true; rows that getItem returns as
        // null are skipped.
        boolean result = false;
        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            ExcellentItem excellentItem = adapter.getItem(i);
            if(excellentItem!=null && needsDownload(excellentItem)){
                result = true;
                break;
            }

        }
        return result;
    }

    //当前是否还有任务正在下载
    private boolean anyDownloading(RecommendAdapter adapter){
        // Only a DOWNLOADING status counts here, so an INIT task is not treated as running,
        // although pauseAll also pauses INIT tasks.
        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            ExcellentItem excellentItem = adapter.getItem(i);
            if(excellentItem!=null && excellentItem.getType().equals("Indexlist")){
                OneItem oneItem = excellentItem.getData().get(0);
                String url = oneItem.getApkurl();
                DownloadConfInof downloadConfInof = DownloadManager.getInstance().getDownloadConfig(url);
                if(downloadConfInof!=null && downloadConfInof.getStatus() == DownloadStatus.DOWNLOADING){
                    return true;
                }
            }

        }
        return false;
    }

    //判断全部是否已完成
    private boolean allReadyToDownload(RecommendAdapter adapter){
        // True when no row fails isReadyToDownload, including when every row is null or is not an
        // Indexlist row.
        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            ExcellentItem excellentItem = adapter.getItem(i);
            if(excellentItem!=null && !isReadyToDownload(excellentItem)){
                return false;
            }

        }
        return true;
    }

    private void downloadAll(RecommendAdapter adapter ){
        // Each pending row is started through onItemClickAt with its first item and its position,
        // in ascending position order. This is the same path a tap on that row's download button
        // takes.
        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            ExcellentItem excellentItem = adapter.getItem(i);
            if(excellentItem!=null && needsDownload(excellentItem)){

                onItemClickAt(excellentItem.getData().get(0),i);
            }

        }
    }

    private void pauseAll(RecommendAdapter adapter){

        for (int i = 0, size = adapter.getItemCount(); i < size; i++) {
            ExcellentItem excellentItem = adapter.getItem(i);
            if(excellentItem!=null && excellentItem.getType().equals("Indexlist")){
                OneItem oneItem = excellentItem.getData().get(0);
                String url = oneItem.getApkurl();
                DownloadConfInof downloadConfInof = DownloadManager.getInstance().getDownloadConfig(url);
                // INIT is included so queued tasks stop too; a config without a live Download
                // object is left alone.
                if(downloadConfInof!=null && (downloadConfInof.getStatus() == DownloadStatus.INIT
                        ||downloadConfInof.getStatus() == DownloadStatus.DOWNLOADING
                        )){
                    Download download = DownloadManager.getInstance().getDownload(url);
                    if(download!=null){
                        download.pause();
                    }
                }
            }

        }

    }

    /**
     * Retitles or removes the existing trailing row, or builds one when none exists. The checks
     * read the field this.adapter, which is the same object every caller passes.
     */
    private synchronized void updateLastItem(RecommendAdapter adapter) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        // The cast holds because createAdapter returns a MustDownloadAdapter.
        MustDownloadAdapter adapter1 = (MustDownloadAdapter) adapter;
        ExcellentItem mLastItem = adapter1.getExcellentItem();

        if(mLastItem!=null){

            String title = "一键下载";
            // Uses the same priority as onItemClick, so the title names what the next tap will do.
            // If none of the three checks holds, the row keeps its previous title and only the log
            // runs.
            if (anyNeedsDownload(this.adapter)) {
                title = "一键下载";
                mLastItem.getData().get(0).setTitle(title);
                adapter.notifyDataSetChanged();

            } else if(anyDownloading(this.adapter)) {
                title = "全部暂停";
                mLastItem.getData().get(0).setTitle(title);
                adapter.notifyDataSetChanged();
            }else if(allReadyToDownload(this.adapter)){
                // Once every row is ready the trailing row is dropped, which shrinks getItemCount
                // by one.
                adapter1.clearExcellentItem();
                adapter.notifyDataSetChanged();
            }

            Logger.log("notifyLastItem", "notifyLastItem  change item = "+title);
        }else {
            String title = "一键下载";
            // Example: on first load with one PAUSE row and one FINISH row, needsDownload is true
            // for the first, so a row with the download-all title is built below.
            if (anyNeedsDownload(this.adapter)) {
                title = "一键下载";


            } else if(anyDownloading(this.adapter)) {
                title = "全部暂停";
            }else if(allReadyToDownload(this.adapter)){
                adapter1.clearExcellentItem();
                adapter.notifyDataSetChanged();
                Logger.log("notifyLastItem", "all finish");
                // Returning here keeps a trailing row from being added when nothing is left to do.
                return;
            }

            ExcellentItem excellentItem1 = new ExcellentItem();
            excellentItem1.setType("MustDownloadAll");



            OneItem oneItem1 = new OneItem();
            oneItem1.setTitle(title);
            // onItemClick identifies the trailing row by this parentType.
            oneItem1.setParentType("MustDownloadAll");


            ArrayList<OneItem> data1 = new ArrayList<OneItem>();
            data1.add(oneItem1);

            excellentItem1.setData(data1);

            adapter1.setExcellentItem(excellentItem1);

            adapter.notifyDataSetChanged();
            Logger.log("notifyLastItem", " add to adapter"+title);

        }



    }

    /**
     * Non-Indexlist rows are always ready. An Indexlist row is ready only when its config is
     * FINISH. With no config, it is ready when the package is installed and isVersionLower does
     * not report the installed version as lower. An uninstalled package with no config is not
     * ready.
     */
    private boolean isReadyToDownload(ExcellentItem e){
        boolean res = false;

        if(e.getType().equals("Indexlist")){
            String url = e.getData().get(0).getApkurl();
            String pkg = e.getData().get(0).getPackagename();

            DownloadConfInof downloadConfInof = DownloadManager.getInstance().getDownloadConfig(url);
            if(downloadConfInof == null){
                //判断一下 vercode是否比安装的vercode高？ 高则认为可下载

                if(InstalledAppManager.containsApp(pkg)){
                    AppInfos appInfos = InstalledAppManager.getAppInfosByPackage(pkg);
                    AppInfo appInfo = InstalledAppManager.getInstalledAppInfo(pkg);
                    if(appInfos!=null && appInfo!=null
                            && ProgressBtnUtils.isVersionLower(appInfo.getVersionName(),appInfos.getVersionname())){
                        Logger.log("Must", "downloadAll  downloadConfInfo update pkg= "+pkg+"\n url= "+url);

                        res = false;
                    }else {
                        Logger.log("Must", "downloadAll  downloadConfInfo = null");
                        res = true;
                    }
                }else {
                    Logger.log("Must", "downloadAll  downloadConfInfo null pkg= "+pkg+"\n url= "+url);

                }

            }else if(downloadConfInof!=null){
                if(downloadConfInof.getStatus() == DownloadStatus.FINISH){
                    res = true;
                    Logger.log("Must", "downloadAll  pkg= "+pkg+"\n url= "+url +"\n  status = "+downloadConfInof.getStatus());
                }
            }
        }else {
            res = true;
        }

        return  res;

    }
    /**
     * This is not the exact inverse of isReadyToDownload. Non-Indexlist rows never need
     * downloading, and a row with a config needs it only in PAUSE or ERROR. With no config, an
     * installed package needs it only when isVersionLower reports its installed version lower,
     * while an uninstalled package keeps the initial true.
     */
    private boolean needsDownload(ExcellentItem e){
        boolean res = true;
        if(e.getType().equals("Indexlist")){
            String url = e.getData().get(0).getApkurl();
            String pkg = e.getData().get(0).getPackagename();

            DownloadConfInof downloadConfInof = DownloadManager.getInstance().getDownloadConfig(url);
            if(downloadConfInof == null){
                //判断一下 vercode是否比安装的vercode高？ 高则认为可下载

                if(InstalledAppManager.containsApp(pkg)){
                    AppInfos appInfos = InstalledAppManager.getAppInfosByPackage(pkg);
                    AppInfo appInfo = InstalledAppManager.getInstalledAppInfo(pkg);
                    if(appInfos!=null && appInfo!=null
                            && ProgressBtnUtils.isVersionLower(appInfo.getVersionName(),appInfos.getVersionname())){
                        Logger.log("Must", "downloadAll  downloadConfInfo update pkg= "+pkg+"\n url= "+url);
                        res = true;
                    }else {
                        Logger.log("Must", "downloadAll  downloadConfInfo = null");

                        res = false;
                    }
                }else {
                    Logger.log("Must", "downloadAll  downloadConfInfo null pkg= "+pkg+"\n url= "+url);

                }

            }else if(downloadConfInof!=null){
                if(downloadConfInof.getStatus() == DownloadStatus.PAUSE||
                        downloadConfInof.getStatus() == DownloadStatus.ERROR){
                    res = true;
                    Logger.log("Must", "downloadAll  pkg= "+pkg+"\n url= "+url +"\n  status = "+downloadConfInof.getStatus());
                }else {
                    res = false;
                }
            }
        }else {
            res = false;
        }
        return  res;

    }




    @Override
    public void setItems(ArrayList<ExcellentItem> items) {
        super.setItems(items);
        // The base call has replaced the list, so the trailing row's presence and title are
        // recomputed against the new rows.
        updateLastItem(adapter);
        adapter.notifyItemChanged(adapter.getItemCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Downloads may have moved on while the fragment was paused and unregistered from
        // EventBus, so the trailing row is recomputed here; the base onResume has already
        // re-registered and refreshed.
        updateLastItem(adapter);


        // Page timing started here is closed by onPageEnd in onPause.
        MobclickAgent.onPageStart(this.getClass().getName());  //统计页面

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(this.getClass().getName());

    }

    @Override
    protected RecommendAdapter createAdapter(ArrayList<ExcellentItem> items) {
        return new MustDownloadAdapter(this,items);
    }


    @Override
    protected FlexibleDividerDecoration.DrawableProvider createDrawableProvider() {
        return new MustDownloadDrawableProvider(this);
    }


    @Override
    protected void loadData() {
        // The callback restores the view and passes the parsed list to setItems.
        RequestCenter.loadRcNormalC(new MustDownloadResponseCallback(this, RcNormalResponse.class, getActivity()));
    }
}
