/*
 * Downloads the file at the manager's URL into its APK directory, naming it after the URL's last
 * path segment and storing that name and path in UpdateManager's static fields. The download is
 * skipped if ApkInstaller reports the file already present. Data is copied in 1024-byte chunks
 * until the stream ends or the manager's cancelDownload flag is set. The handler gets message 2
 * only when the stream ends or the file already exists; a cancelled or failed download deletes the
 * partial file.
 */
package com.zenvira.util;

import logging.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadRunnable implements Runnable {
    final UpdateManager updateManager;

    DownloadRunnable(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void run() {
        File ApkFile = null;
        try {
            Logger.log(updateManager.logTag, "开始");
            URL url = new URL(updateManager.apkUrl);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.connect();
            conn.getContentLength();
            InputStream is = conn.getInputStream();
            String[] urls = updateManager.apkUrl.split("/");
            UpdateManager.apkFileName = urls[urls.length - 1].toString();
            // Plain concatenation, so apkDirectory must already end with a separator.
            UpdateManager.apkFilePath = UpdateManager.apkDirectory + UpdateManager.apkFileName;
            String apkFilePath = UpdateManager.apkFilePath;
            ApkInstaller apkInstaller = new ApkInstaller(updateManager.context);
            if (!apkInstaller.isApkDownloaded(UpdateManager.apkFileName)) {
                File file = new File(UpdateManager.apkDirectory);
                if (!file.exists()) {
                    // mkdir creates only the last directory level, so its parent must exist.
                    file.mkdir();
                }
                Logger.log(updateManager.logTag,"开始获取下载信息"+UpdateManager.apkFilePath );
                ApkFile = new File(apkFilePath);
                FileOutputStream fos = new FileOutputStream(ApkFile);
                byte buf[] = new byte[1024];
                int readNum = 0;
                Logger.log(updateManager.logTag,"开始更新下载");
                do {
                    readNum = is.read(buf);
                    // read returns -1 at end of stream, which ends the loop before any write.
                    if (readNum <= 0) {
                        // 下载完成，通知监听器
                        updateManager.handler.sendEmptyMessage(2);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, readNum);
                } while (!updateManager.cancelDownload);//取消后停止下载.
                fos.close();
                // readNum is still positive only when the loop stopped on cancellation.
                if (readNum > 0) {
                    ApkFile.delete();// 取消后删除未下完的文件
                }
                is.close();
                Logger.log(updateManager.logTag,"下载更新结束");
            } else {
                Logger.log(updateManager.logTag,"文件已经存在");
                updateManager.handler.sendEmptyMessage(2);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A file cut short by a lost connection or a failed write would later pass for the
            // downloaded update.
            if (ApkFile != null) {
                ApkFile.delete();
            }
        }
        // Logged on every path, including after a completed download.
        Logger.log(updateManager.logTag,"不需要下载");
    }
}
