/*
 * Opens SearchActivity when the search box in RecommendFragment's header is tapped, using the
 * fragment's activity as the intent context.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final RecommendFragment fragment;

    SearchClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
