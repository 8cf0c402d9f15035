/*
 * Handles download actions from promotion list items. Opening an app reports its status through
 * PromotionFragment.reportStatus. A download request deletes any stored config for the URL and
 * package, refreshes DownloadManager's configs, and then posts a DownloadAppInfo on the default
 * EventBus.
 */
package com.zenvira.activity.homeactivity.promotion;

import com.zenvira.activity.homeactivity.recommendfragemnt.DownloadActionListener;
import com.zenvira.object.DownloadAppInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;

import de.greenrobot.event.EventBus;

class PromotionDownloadListener implements DownloadActionListener {

    final PromotionFragment fragment;

    PromotionDownloadListener(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void onOpenApp(String status, String packageName) {
        fragment.reportStatus(status, packageName);
    }

    @Override
    public void onDownload(String apkUrl, String packageName) {
        DownloadDao.getInstance(fragment.getActivity()).deleteDownloadConfig(apkUrl, packageName);
        // The refresh runs after the delete, and the event is posted last, so subscribers act once
        // the old entry is gone.
        DownloadManager.getInstance().refreshConfigs(fragment.getActivity());
        // The posted DownloadAppInfo holds only the package name and APK URL.
        DownloadAppInfo info = new DownloadAppInfo();
        info.setApkPackageName(packageName);
        info.setApkUrl(apkUrl);
        EventBus.getDefault().post(info);
    }
}
