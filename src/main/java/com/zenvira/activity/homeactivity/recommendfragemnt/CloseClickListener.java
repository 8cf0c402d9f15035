/*
 * Click handler that closes the given HuodongActivity by calling finish on it when its view is
 * tapped.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.view.View;

class CloseClickListener
 implements android.view.View.OnClickListener
{

    CloseClickListener(HuodongActivity huodongActivity)
    {
        activity = huodongActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final HuodongActivity activity;
}
