/*
 * Retry click listener given to initLoadingView; each click re-runs the fragment's loadData.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.view.View;

class RetryClickListener
    implements android.view.View.OnClickListener
{

RetryClickListener(RecommendBaseFragment RecommendBaseFragment)
{
    fragment = RecommendBaseFragment;
}

@Override
public void onClick(View view)
{
    fragment.loadData();
}

final RecommendBaseFragment fragment;
}
