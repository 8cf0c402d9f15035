/*
 * Receives the parsed result of the request made by DetailsFragment.loadCategoryApps and hands its
 * data list to the fragment's relatedAppsLoader, the row whose layout readiness started that
 * request.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.content.Context;

import com.zenvira.model.RecommendInfos;
import com.zenvira.request.ToastRequest;

class CategoryRecommendCallback extends ToastRequest<RecommendInfos> {
	final DetailsFragment fragment;

	CategoryRecommendCallback(DetailsFragment fragment, Class dataClazz,
							  Context context) {
		super(dataClazz, context);
		this.fragment = fragment;
	}

	@Override
	public void onParsed(RecommendInfos recommendInfos) {
		fragment.relatedAppsLoader.setData(recommendInfos.getData());
	}
}
