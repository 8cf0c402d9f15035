/*
 * Download handler for recommendation fragments. createDownloadTask builds an AppDownloadListener
 * for each position, URL and package, and each listener points back here so updates can reach
 * fragment.adapter and the fragment's onItemChanged.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.app.Activity;

class DownloadTrackerFactory extends BaseItemHandler {
    final RecommendBaseFragment fragment;

    DownloadTrackerFactory(RecommendBaseFragment recommendbasefragment, Activity activity)
    {
        super(activity);
        fragment = recommendbasefragment;
    }

    @Override
    public AppDownloadListener2 createDownloadTask(int position, String url, String pkg)
    {
        return new AppDownloadListener(this, position, url, pkg);
    }
}
