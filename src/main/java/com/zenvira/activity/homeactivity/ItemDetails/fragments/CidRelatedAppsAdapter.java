/*
 * Drives the category row in DetailsFragment. When the HorizontalItemHelper base reports its
 * layout ready, it asks the fragment to request recommendations for the shown app's cid, and
 * SimilarAppsCallback then loads the result into cidLoader.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zenvira.util.HorizontalItemHelper;

class CidRelatedAppsAdapter extends HorizontalItemHelper {

	final DetailsFragment fragment;

	CidRelatedAppsAdapter(DetailsFragment fragment, Context context,
						  RecyclerView recyclerView) {
		super(context, recyclerView);
		this.fragment = fragment;
	}

	@Override
	public void onLayoutReady() {
		fragment.requestRecommend(fragment.appDetails.getCid());
	}
}
