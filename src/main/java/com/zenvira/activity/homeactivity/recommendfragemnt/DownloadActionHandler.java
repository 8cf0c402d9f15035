/*
 * Handles a download request in three steps: it clears the stored download config for the URL and
 * package, reloads the manager's configs, and posts a fresh DownloadAppInfo on the default
 * EventBus. RecommendBaseFragment receives that event while resumed and passes it to its
 * downloader's enqueueDownload.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import com.zenvira.object.DownloadAppInfo;
import com.zenvira.service.DownloadDao;
import com.zenvira.service.DownloadManager;

import de.greenrobot.event.EventBus;

class DownloadActionHandler
    implements DownloadActionListener
{

DownloadActionHandler(RecommendBaseFragment RecommendBaseFragment)
{
    fragment = RecommendBaseFragment;
}

@Override
public void onOpenApp(String appId, String pkg){}

@Override
public void onDownload(String url, String pkg)
{
    DownloadDao.getInstance(fragment.getActivity()).deleteDownloadConfig(url,pkg);
    DownloadManager.getInstance().refreshConfigs(fragment.getActivity());
    DownloadAppInfo appInfo = new DownloadAppInfo();
    appInfo.setApkPackageName(pkg);
    appInfo.setApkUrl(url);
    EventBus.getDefault().post(appInfo);
}

final RecommendBaseFragment fragment;
}
