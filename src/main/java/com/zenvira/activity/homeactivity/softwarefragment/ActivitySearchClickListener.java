/*
 * Click handler for the search icon in SoftFenLeiDetailsActivity's title bar. Each click starts
 * SearchActivity from the held activity, with an intent that carries no extras.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.search.SearchActivity;

class ActivitySearchClickListener implements View.OnClickListener {
    final SoftFenLeiDetailsActivity activity;

    ActivitySearchClickListener(SoftFenLeiDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentsearch = new Intent(activity, SearchActivity.class);
        activity.startActivity(intentsearch);
    }
}
