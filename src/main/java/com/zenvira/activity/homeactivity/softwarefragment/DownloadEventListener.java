/*
 * Handles a download action from SoftwareListFragment's item handler. It deletes any stored
 * download config for the URL and package, refreshes the download manager's configs, and posts a
 * fresh DownloadAppInfo on the default EventBus. The fragment receives that event in
 * onEventMainThread and passes it to enqueueDownload. Opening an app does nothing here.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import com.zenvira.activity.homeactivity.recommendfragemnt.DownloadActionListener;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;

import de.greenrobot.event.EventBus;

class DownloadEventListener implements DownloadActionListener {
    final SoftwareListFragment fragment;

    DownloadEventListener(SoftwareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownload(String url, String packageName) {
        DownloadDao.getInstance(fragment.getActivity()).deleteDownloadConfig(url, packageName);
        DownloadManager.getInstance().refreshConfigs(fragment.getActivity());
        DownloadAppInfo info = new DownloadAppInfo();
        info.setApkPackageName(packageName);
        info.setApkUrl(url);
        EventBus.getDefault().post(info);
    }

    @Override
    public void onOpenApp(String appId, String packageName) {
    }
}
