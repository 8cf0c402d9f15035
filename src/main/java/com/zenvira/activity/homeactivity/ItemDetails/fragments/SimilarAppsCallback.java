/*
 * Receives the recommendations requested by DetailsFragment.requestRecommend and fills the
 * category row. The null check covers details without snapshots, where bindDetails never creates
 * cidLoader.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.content.Context;

import com.zenvira.model.RecommendInfos;
import com.zenvira.request.ToastRequest;

class SimilarAppsCallback extends ToastRequest<RecommendInfos> {
	final DetailsFragment fragment;

	SimilarAppsCallback(DetailsFragment fragment, Class dataClazz, Context context) {
		super(dataClazz, context);
		this.fragment = fragment;
	}

	@Override
	public void onParsed(RecommendInfos recommendInfos) {
		if (fragment.cidLoader != null) {
			fragment.cidLoader.setData(recommendInfos.getData());
		}
	}
}
