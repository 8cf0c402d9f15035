/*
 * Supplies left and right divider margins for RankingFragment's list. The inherited margin is used
 * after the last row and under a ranking title that is directly followed by an "Indexlist" row;
 * the parent rule decides everywhere else.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.support.v7.widget.RecyclerView;

import com.zenvira.activity.homeactivity.decoration.DividerMarginProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

class RankingMarginDecoration extends DividerMarginProvider
{

    RankingMarginDecoration(RankingFragment rankingFragment, RecyclerView.Adapter source)
    {
        super(source);
        owner = rankingFragment;
    }

    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView)
    {
        // Out-of-range rows (the last row or a negative i) get the inherited margin. With types
        // [Rankingtitle, Indexlist, Indexlist], i = 0 is a title before a list row and gets
        // margin, i = 1 uses the parent rule, and i = 2 is last and gets margin.
        if(i + 1 >= owner.adapter.getItemCount() || i < 0)
        {
            return margin;
        } else
        {
            int type = owner.adapter.getItemViewType(i);
            int titleType = ExcellentItem.convertS2I("Rankingtitle");
            if(type == titleType)
            {
                int nextType = owner.adapter.getItemViewType(i + 1);
                int listType = ExcellentItem.convertS2I("Indexlist");
                if(nextType == listType)
                    return margin;
            }
            return super.dividerLeftMargin(i, recyclerView);
        }
    }

    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView)
    {
        // Mirrors dividerLeftMargin so both ends of a divider follow the same rule.
        if(i + 1 >= owner.adapter.getItemCount() || i < 0)
        {
            return margin;
        } else
        {
            int type = owner.adapter.getItemViewType(i);
            int titleType = ExcellentItem.convertS2I("Rankingtitle");
            if(type == titleType)
            {
                int nextType = owner.adapter.getItemViewType(i + 1);
                int listType = ExcellentItem.convertS2I("Indexlist");
                if(nextType == listType)
                    return margin;
            }
            return super.dividerRightMargin(i, recyclerView);
        }
    }

    final RankingFragment owner;
}
