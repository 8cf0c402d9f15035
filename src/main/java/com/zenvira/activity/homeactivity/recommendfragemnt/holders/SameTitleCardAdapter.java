/*
 * Adapts HorizontalItemHelper to the RecyclerView of one SearchSameTitleHolder and keeps a
 * reference to that holder. It adds no behaviour of its own, since onLayoutReady does nothing.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.zenvira.util.HorizontalItemHelper;

class SameTitleCardAdapter extends HorizontalItemHelper {
    final SearchSameTitleHolder holder;

    SameTitleCardAdapter(SearchSameTitleHolder searchSameTitleHolder, Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        holder = searchSameTitleHolder;
    }

    @Override
    public void onLayoutReady() {

    }
}
