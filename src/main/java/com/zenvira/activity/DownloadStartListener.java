/*
 * Reloads recommendations: it starts the icon's rotate animation as a loading cue, then runs a
 * RecommendLoadTask with the activity as context and as both callbacks, passing an empty argument
 * array.
 */
package com.zenvira.activity;

import android.view.View;

import com.zenvira.task.RecommendLoadTask;

class DownloadStartListener implements View.OnClickListener {

    final DownloadActivity activity;

    DownloadStartListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.iconImage.startAnimation(activity.rotateAnimation);
        new RecommendLoadTask(activity, activity.activityTag, activity.recommendGrid,
                activity, activity).execute(new String[0]);
    }
}
