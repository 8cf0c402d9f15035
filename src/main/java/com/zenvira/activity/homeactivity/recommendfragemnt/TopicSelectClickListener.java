/*
 * Opens TopicSelectActivity for a result with request code 1, which
 * RecommendFragment.onActivityResult checks before rebuilding its tabs.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.TopicSelectActivity;

class TopicSelectClickListener implements View.OnClickListener {
    final RecommendFragment fragment;

    TopicSelectClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), TopicSelectActivity.class);
        // Started through the fragment, so the result returns to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 1);
    }
}
