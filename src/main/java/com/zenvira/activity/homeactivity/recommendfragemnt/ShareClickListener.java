/*
 * On click, logs a share event labelled with the activity title. It then shares the title, the
 * start/end text that ActivityInfoRequest stored in activityUrl, a link made of
 * ApiUrls2.shareActiveUrl plus activityId, and a fixed logo image.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.view.View;

import com.zenvira.util2.ApiUrls2;
import com.zenvira.util.EventLogger;
import com.zenvira.util.ShareLauncher;

class ShareClickListener
 implements android.view.View.OnClickListener
{

    ShareClickListener(HuodongActivity huodongActivity)
    {
        activity = huodongActivity;
    }

    @Override
    public void onClick(View view)
    {
        EventLogger.logShare((new StringBuilder()).append("\u6D3B\u52A8\u5206\u4EAB").append(activity.titleView.getText()).toString());
        ShareLauncher.shareIfNetworkAvailable(activity, activity.titleView.getText().toString(), activity.activityUrl, (new StringBuilder()).append(ApiUrls2.shareActiveUrl).append(activity.activityId).toString(), "http://cdn.example/images/active_logo.png", "");
    }

    final HuodongActivity activity;
}
