/*
 * Fills a HuodongActivity's title, start and end time views and web view from a parsed
 * ActivityInfo response, and stores a two-line start/end text in activity.activityUrl for later
 * sharing. Errors and the no-network toast are both swallowed, so a failed load leaves the screen
 * as it was.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ActivityInfo;
import com.zenvira.request.ToastRequest;

class ActivityInfoRequest extends ToastRequest<ActivityInfo>
{

    ActivityInfoRequest(HuodongActivity huodongActivity, Class responseClass, Context context)
    {
        super(responseClass, context);
        activity = huodongActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }

    @Override
    public void onParsed(ActivityInfo info)
    {
        // Only a non-null response updates the views.
        if(info != null)
        {
            activity.titleView.setText(info.getData().getTitle());
            activity.beginTimeView.setText(info.getData().getStartdate());
            activity.endTimeView.setText(info.getData().getEnddate());
            activity.webView.loadData(info.getData().getContent(), "text/html;charset=UTF-8", "UTF-8");
            // Joins a label plus the start date and a label plus the end date with a newline,
            // using the same dates shown above; ShareClickListener passes this text to
            // ShareLauncher.
            activity.activityUrl = (new StringBuilder()).append("\u5F00\u59CB\u65F6\u95F4:").append(info.getData().getStartdate()).append("\n").append("\u7ED3\u675F\u65F6\u95F4:").append(info.getData().getEnddate()).toString();
        }
    }

    @Override
    protected void showNoNetworkToast()
    {
    }

    final HuodongActivity activity;
}
