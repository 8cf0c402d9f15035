/*
 * Click handler for the search icon in the category screen's title bar; it opens SearchActivity.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.activity.homeactivity.search.SearchActivity;

class SearchOpenListener implements View.OnClickListener {
    final GameFenLeiDeatilsActivity activity;

    SearchOpenListener(GameFenLeiDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from the activity itself, so the search screen opens on top of the
        // category screen.
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
