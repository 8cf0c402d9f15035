/*
 * Handles taps on a default search suggestion on the category screen by opening
 * ItemDetailsActivity for that app.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Intent;

import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.activity.homeactivity.search.OnDefaultItemClickListener;
import com.zenvira.activity.homeactivity.search.bean.SearchDefaultItem.SearchDefaultChildItem;

class SearchItemListener implements OnDefaultItemClickListener {
    final GameFenLeiDeatilsActivity activity;

    SearchItemListener(GameFenLeiDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SearchDefaultChildItem defaultChildItem) {
        Intent intent1 = new Intent(activity, ItemDetailsActivity.class);
        // Only the suggestion's package name is passed on, under the key "packagename", which the
        // details screen uses to identify the app.
        intent1.putExtra("packagename", defaultChildItem.getPkg());
        activity.startActivity(intent1);
    }
}
