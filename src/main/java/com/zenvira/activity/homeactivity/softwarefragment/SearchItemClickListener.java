/*
 * Item handler for the default search entries shown in SoftFenLeiDetailsActivity. A tapped entry
 * opens ItemDetailsActivity with the entry's pkg placed under the "packagename" extra.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;

import com.zenvira.activity.homeactivity.ItemDetails.ItemDetailsActivity;
import com.zenvira.activity.homeactivity.search.OnDefaultItemClickListener;
import com.zenvira.activity.homeactivity.search.bean.SearchDefaultItem.SearchDefaultChildItem;

class SearchItemClickListener implements OnDefaultItemClickListener {
    final SoftFenLeiDetailsActivity activity;

    SearchItemClickListener(SoftFenLeiDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SearchDefaultChildItem item) {
        Intent intent = new Intent(activity, ItemDetailsActivity.class);
        // The value is passed as is, so an entry whose pkg was never set sends null.
        intent.putExtra("packagename", item.getPkg());
        activity.startActivity(intent);
    }
}
