/*
 * Holds one default-list row: the group title and the wrapping layout that receives the chips. The
 * 6dp right and top spacing between chips is set once here, so recycled rows keep it.
 */
package com.zenvira.activity.homeactivity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.util2.ViewUtils;
import com.zenvira.view.AutoResizeMarginLayout;

public class DefaultSearchViewHolder extends RecyclerView.ViewHolder {
    final DefaultSearchAdapter adapter;
    TextView titleView;
    AutoResizeMarginLayout contentLayout;

    public DefaultSearchViewHolder(DefaultSearchAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title);
        contentLayout = (AutoResizeMarginLayout) itemView.findViewById(R.id.content);
        contentLayout.setRightMaign(ViewUtils.dpToPx(contentLayout.getContext(), 6));
        contentLayout.setTopMargin(ViewUtils.dpToPx(contentLayout.getContext(), 6));
    }
}
