/*
 * Opens CaptureActivity when the code image in RecommendFragment's header is tapped, using the
 * fragment's hosting activity as the intent context.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.CaptureActivity;

class CaptureClickListener implements View.OnClickListener {
    final RecommendFragment fragment;

    CaptureClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        fragment.startActivity(intent);
    }
}
