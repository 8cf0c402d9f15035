/*
 * Drives the first horizontal row in DetailsFragment. Once the HorizontalItemHelper base reports
 * layout readiness, it asks the fragment to load category apps, and CategoryRecommendCallback puts
 * the result back into this row.
 */
package com.zenvira.activity.homeactivity.ItemDetails.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zenvira.util.HorizontalItemHelper;

class RelatedAppsAdapter extends HorizontalItemHelper {
	final DetailsFragment fragment;

	RelatedAppsAdapter(DetailsFragment fragment, Context context,
					   RecyclerView recyclerView) {
		super(context, recyclerView);
		this.fragment = fragment;
	}

	@Override
	public void onLayoutReady() {
		fragment.loadCategoryApps();
	}
}
