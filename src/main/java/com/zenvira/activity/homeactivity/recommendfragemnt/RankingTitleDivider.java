/*
 * Picks the divider drawable below each row of RankingFragment's list: the same-type divider after
 * the last row and under a ranking title followed by an "Indexlist" row, otherwise the parent's
 * rule.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

class RankingTitleDivider extends SameTypeDividerDrawableProvider
{

    RankingTitleDivider(RankingFragment rankingFragment, RecyclerView.Adapter source)
    {
        super(source);
        owner = rankingFragment;
    }

    @Override
    public Drawable drawableProvider(int i, RecyclerView recyclerView)
    {
        // i + 1 >= count covers the last row, which has no next row to compare; a negative i is
        // treated the same way.
        if(i + 1 >= owner.adapter.getItemCount() || i < 0)
        {
            return ResourcesCompat.getDrawable(recyclerView.getResources(), R.drawable.divider_item_same, null);
        } else
        {
            int type = owner.adapter.getItemViewType(i);
            int titleType = ExcellentItem.convertS2I("Rankingtitle");
            // Both this row's view type and the next row's come from owner.adapter and are
            // compared against codes from ExcellentItem.convertS2I.
            if(type == titleType)
            {
                int nextType = owner.adapter.getItemViewType(i + 1);
                int listType = ExcellentItem.convertS2I("Indexlist");
                if(nextType == listType)
                    return ResourcesCompat.getDrawable(recyclerView.getResources(), R.drawable.divider_item_same, null);
            }
            return super.drawableProvider(i, recyclerView);
        }
    }

    final RankingFragment owner;
}
