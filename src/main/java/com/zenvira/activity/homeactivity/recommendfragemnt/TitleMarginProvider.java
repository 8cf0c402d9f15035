/*
 * Sets divider margins for the ranking list using the same position test as TitleDrawableProvider.
 * The divider under a Rankingtitle row followed by an Indexlist row, and the divider under the
 * last row, get the inherited margin on both sides. Other positions use the parent's margins.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.support.v7.widget.RecyclerView;

import com.zenvira.activity.homeactivity.decoration.DividerMarginProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

class TitleMarginProvider extends DividerMarginProvider {
    final RecommendListFragment fragment;

    TitleMarginProvider(RecommendListFragment recommendlistfragment, RecyclerView.Adapter adapter)
    {

        super(adapter);
        fragment = recommendlistfragment;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView recyclerview)
    {
        int i = position + 1;
        int j = fragment.adapter.getItemCount();
        int k;
        // With 5 rows, position 2 passes (3 < 5) and is checked against position 3. Position 4
        // fails (5 < 5 is false) and gets margin directly.
        if(i < j && position >= 0)
        {
            if(fragment.adapter.getItemViewType(position) == ExcellentItem.convertS2I("Rankingtitle") && fragment.adapter.getItemViewType(position + 1) == ExcellentItem.convertS2I("Indexlist"))
                k = margin;
            else
                k = super.dividerLeftMargin(position, recyclerview);
        } else
        {
            k = margin;
        }
        return k;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView recyclerview)
    {
        int i = position + 1;
        int j = fragment.adapter.getItemCount();
        int k;
        if(i < j && position >= 0)
        {
            if(fragment.adapter.getItemViewType(position) == ExcellentItem.convertS2I("Rankingtitle") && fragment.adapter.getItemViewType(position + 1) == ExcellentItem.convertS2I("Indexlist"))
                k = margin;
            else
                k = super.dividerRightMargin(position, recyclerview);
        } else
        {
            k = margin;
        }
        return k;
    }
}
