/*
 * Supplies DetailsFragment with a BaseItemHandler whose download tasks are RecommendItem objects.
 * Each task keeps a back reference to this factory so it can reach both row helpers through the
 * fragment.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.app.Activity;

import com.zenvira.activity.homeactivity.recommendfragemnt.AppDownloadListener2;
import com.zenvira.activity.homeactivity.recommendfragemnt.BaseItemHandler;

class RecommendItemFactory extends BaseItemHandler{
	final DetailsFragment fragment;

	RecommendItemFactory(DetailsFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public AppDownloadListener2 createDownloadTask(int layoutPosition, String url, String packageName) {
		// The arguments are reordered here, because the RecommendItem constructor takes the
		// package name before the URL.
		return new RecommendItem(this, layoutPosition, packageName, url);
	}

}
