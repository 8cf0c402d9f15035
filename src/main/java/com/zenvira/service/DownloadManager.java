/*
 * Process-wide registry of downloads, keyed by APK URL: one map holds live Download objects, the
 * other the DownloadConfInof records loaded from DownloadDao. Status queries filter the config map
 * in memory; saveStatus and resetToWaiting change the in-memory config and also write an update
 * through DownloadDao, with the URL appended as the last SQL argument. refreshConfigs swaps in a
 * fresh map from the database and posts MsgDownloadChange on EventBus, and restartDownload uses it
 * after deleting a package's saved config.
 */
package com.zenvira.service;

import android.content.Context;
import android.text.TextUtils;

import com.zenvira.application.MkApplication;
import com.zenvira.model.DownloadConfInof;
import com.zenvira.model.LocalInstalledInfo;
import com.zenvira.model.MsgDownloadChange;
import com.zenvira.object.Download;
import com.zenvira.object.DownloadStatus;

import de.greenrobot.event.EventBus;
import logging.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadManager {
    private static DownloadManager instance;
    private Map<String, Download> downloads = new HashMap<String, Download>();//用于控制download
    /**
     * Replaced wholesale by refreshConfigs and setDownloadConfigs, so references taken earlier
     * keep pointing at the previous map.
     */
    private Map<String, DownloadConfInof> downloadConfigs = new HashMap<String, DownloadConfInof>();

    public static DownloadManager getInstance() {

        if (instance == null) {
            instance = new DownloadManager();
        }

        return instance;
    }

    private DownloadManager() {
    }

    public Download getDownload(String url) {
        return downloads.get(url);
    }

    public Map<String, DownloadConfInof> getDownloadConfInfosByStatus(int[] status) {
        // Each call builds a new map; an entry is copied when its status equals any listed value,
        // and the break stops it being checked again. E.g. statuses {1,2} over A:1, B:2, C:5 give
        // {A, B}; an empty array gives an empty map.
        Map<String, DownloadConfInof> map = new HashMap<>();
        for (Iterator<Map.Entry<String, DownloadConfInof>> it = downloadConfigs.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, DownloadConfInof> entry = it.next();
            for (int i = 0; i < status.length; i++) {
                Logger.info("getDownloadConfInfo", "name= " + entry.getValue().getName() + "status=" + entry.getValue().getStatus());
                if (entry.getValue().getStatus() == status[i]) {
                    map.put(entry.getKey(), entry.getValue());
                    break;
                }
            }
        }
        return map;
    }

    // 从数据库重新加载下载配置，并发送变更事件
    public void refreshConfigs(Context context) {
        downloadConfigs = DownloadDao.getInstance(context).queryAllConfigs();
        // Posted after the reload, so subscribers that read the configs see the new map.
        EventBus.getDefault().post(new MsgDownloadChange());
    }

    // 更新内存中该url的状态和进度
    public void updateStatusAndProgress(String url, int status, int progress) {

        DownloadConfInof configInfo = downloadConfigs.get(url);
        // Unknown URLs are ignored, and nothing is written to the database.
        if (configInfo != null) {
            configInfo.setStatus(status);
            configInfo.setProgress(progress);
        }

    }

    // 更新内存中的状态和进度，并写入数据库
    public void saveStatus(String url, int status, int progress, String message, String location, int threadNum) {

        DownloadConfInof configInfo = downloadConfigs.get(url);

        if (configInfo != null) {
            configInfo.setStatus(status);
            configInfo.setProgress(progress);
        }
        // The database row is updated even when no in-memory config exists for the URL.
        String sql = DownloadDao.buildConfigUpdateSql(" url = ?", status, progress, message, location, threadNum);
        // url is appended after the column values to fill the trailing url = ? placeholder; e.g.
        // builder args [status, progress, ...] become [status, progress, ..., url].
        Object[] args = appendArg(DownloadDao.buildConfigUpdateArgs(status, progress, message, location, threadNum), url);
        DownloadDao.getInstance(MkApplication.getInstance()).updateDownloadConf(sql, args);
    }

    public void putDownload(String url, Download download) {
        downloads.put(url, download);
    }

    public void setDownloadConfigs(Map<String, DownloadConfInof> downloadConfigs) {
        this.downloadConfigs = downloadConfigs;
    }

    public boolean isInstalled(Context context, String packageName) {

        boolean iRet = false;
        LocalInstalledInfo installedInfo = DownloadDao.getInstance(context)
                .queryInstalledInfo(packageName);
        if (installedInfo != null
                && !TextUtils.isEmpty(installedInfo.getInstalled())) {
            // True only when the stored flag is exactly "1"; a missing record or an empty flag
            // gives false.
            if (installedInfo.getInstalled().equals("1"))
                iRet = true;
        }
        return iRet;
    }

    public Map<String, DownloadConfInof> getDownloadConfigs() {
        return downloadConfigs;
    }

    public void removeConfig(Context context, String url) {
        // Delegates to DownloadDao.saveInstalledInfo with the URL; neither in-memory map is
        // touched.
        DownloadDao.getInstance(context).saveInstalledInfo(url);
    }

    /**
     * Drops the package's saved download (config and segments), so its next start downloads
     * afresh.
     */
    public void restartDownload(Context context, String packageName) {
        DownloadDao.getInstance(context).deleteDownloadConfig(null, packageName);
        // Reloading keeps the in-memory configs in step with the deletion and notifies
        // subscribers.
        refreshConfigs(context);
    }

    public void removeDownload(String url) {
        downloads.remove(url);
    }

    public synchronized DownloadConfInof getDownloadConfig(String url) {
        return downloadConfigs.get(url);
    }

    public Map<String, DownloadConfInof> getDownloadingConfigs() {
        // Status 2 only, unlike the notification count in DownService, which also includes status
        // 1.
        return getDownloadConfInfosByStatus(new int[]{2});
    }

    public void pauseAll() {
        Map<String, DownloadConfInof> downloadConfigs = getDownloadingConfigs();
        if (downloadConfigs != null && downloadConfigs.size() > 0) {
            Iterator<String> it = downloadConfigs.keySet().iterator();
            while (it.hasNext()) {
                Download download = getDownload(it.next());
                // Configs with no live Download object, e.g. after refreshConfigs restores them
                // from the database, are skipped.
                if (download != null) {
                    download.pause();
                }
            }

        }

    }

    public void resetToWaiting(String key) {
        DownloadConfInof configInfo = downloadConfigs.get(key);
        if (configInfo != null) {
            configInfo.setStatus(1);
        }
        // The SQL condition leaves rows whose status is 5 untouched, while the in-memory config
        // above is set to 1 regardless; progress -1 is passed to the update builder.
        String sql = DownloadDao.buildConfigUpdateSql(" url = ? and status <>5", 1, -1, null, null, 0);
        Object[] args = appendArg(DownloadDao.buildConfigUpdateArgs(1, -1, null, null, 0), key);
        DownloadDao.getInstance(MkApplication.getInstance()).updateDownloadConf(sql, args);
    }

    private static Object[] appendArg(Object[] args, Object value) {
        // E.g. [1, -1] plus "k" gives [1, -1, "k"]; null args give just ["k"].
        if (args == null) {
            return new Object[]{value};
        }
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = value;
        return all;
    }

    public void saveAllInfo() {
        Map<String, DownloadConfInof> downloadConfigs = getDownloadingConfigs();
        if (downloadConfigs != null && downloadConfigs.size() > 0) {
            Iterator<String> it = downloadConfigs.keySet().iterator();
            while (it.hasNext()) {
                Download download = getDownload(it.next());
                if (download != null) {
                    // Only status-2 configs with a live Download get doSaveInfoOnce.
                    download.doSaveInfoOnce();
                }
            }

        }

    }

    public boolean canDownload(String url) {
        boolean bdownload = true;
        Map<String, DownloadConfInof> downloadConfigs = getDownloadingConfigs();
        if (downloadConfigs != null && downloadConfigs.size() > 0) {

            // The result is false only when the URL is among status-2 configs yet has no Download
            // object; every other case, including an unknown URL, gives true.
            if (downloadConfigs.containsKey(url)) {
                Download download = getDownload(url);
                if (download != null) {
                    bdownload = true;
                } else {
                    bdownload = false;
                }
            }

        }
        return bdownload;
    }

    public boolean isCompleted(String url) {
        boolean bCompleted = false;
        Map<String, DownloadConfInof> downloadConfigs = getDownloadConfInfosByStatus(new int[]{5});
        if (downloadConfigs != null && downloadConfigs.size() > 0) {
            if (downloadConfigs.containsKey(url)) {
                DownloadConfInof confInof = downloadConfigs.get(url);
                // The map already holds only status-5 entries, so this is true only when 5 also
                // equals DownloadStatus.FINISH.
                if (confInof.getStatus() == DownloadStatus.FINISH) {
                    bCompleted = true;
                }
            }
        }
        return bCompleted;
    }

}
