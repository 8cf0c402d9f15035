/*
 * Per-item download listener created by RecommendItemFactory. It keeps the layout position,
 * package name and URL of one recommended app. On each progress update, it writes into whichever
 * of the fragment's two rows holds that package at that position.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.object.DownloadAppInfo;

class RecommendItem implements AppDownloadListener2 {
	final RecommendItemFactory factory;
	final int position;
	final String packageName, name;

	RecommendItem(RecommendItemFactory factory, int position, String packageName, String url) {
		this.factory = factory;
		this.position = position;
		this.packageName = packageName;
		// The name field holds the download URL, which getApkUrl returns.
		this.name = url;
	}

	@Override
	public String getApkUrl() {
		return name;
	}

	@Override
	public void updateAppInfo(DownloadAppInfo appInfo) {
		// the same position may exist in both lists; the package name tells which one it belongs to
		if (factory.fragment.relatedAppsLoader.getAdapter().getOneItem(position).getPackagename()
				.equals(packageName)) {
			factory.fragment.relatedAppsLoader.updateItemProgress(appInfo, position);
		} else {
			factory.fragment.cidLoader.updateItemProgress(appInfo, position);
		}
	}

	@Override
	public String getPackageName() {
		return packageName;
	}
}
