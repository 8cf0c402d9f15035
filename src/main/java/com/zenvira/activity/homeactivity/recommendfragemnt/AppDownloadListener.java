/*
 * Tracks the download of one list position. It hands back the apk URL and package it was built
 * with. When download info arrives, it stores that info on each item of the row whose apk URL
 * equals the info's URL, then has the owning fragment refresh that position.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.text.TextUtils;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.object.DownloadAppInfo;

class AppDownloadListener
    implements AppDownloadListener2
{

AppDownloadListener(DownloadTrackerFactory DownloadTrackerFactory, int position, String url,String pkg)
{
    owner = DownloadTrackerFactory;
    this.position = position;
    this.url = url;
    this.packageName = pkg;
}

@Override
public String getApkUrl()
{
    return url;
}

@Override
public void updateAppInfo(DownloadAppInfo appInfo)
{

        for(OneItem item: owner.fragment.adapter.getOneItems(position)){

            // A null appInfo attaches nothing, but the position still reaches onItemChanged below.
            if(appInfo!=null && !TextUtils.isEmpty(item.getApkurl()) && item.getApkurl().equals(appInfo.getApkUrl())){
                item.setDownloadInfo(appInfo);
            }
        }
    owner.fragment.onItemChanged(position, appInfo);

}

@Override
public String getPackageName()
{
    return packageName;
}

final DownloadTrackerFactory owner;
final int position;
final String url;
final String packageName;
}
