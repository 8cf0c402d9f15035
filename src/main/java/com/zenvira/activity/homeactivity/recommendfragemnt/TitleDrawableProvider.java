/*
 * Picks divider drawables for the ranking list. Between a Rankingtitle row and a following
 * Indexlist row, and after the last row, it uses divider_item_same; every other position falls to
 * the same-type parent rule. View types come from fragment.adapter.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

class TitleDrawableProvider extends SameTypeDividerDrawableProvider {
    final RecommendListFragment fragment;

    TitleDrawableProvider(RecommendListFragment recommendlistfragment, RecyclerView.Adapter adapter)
    {
        super(adapter);
        fragment = recommendlistfragment;
    }


    @Override
    public Drawable drawableProvider(int position, RecyclerView recyclerview)
    {
        int i = position + 1;
        int j = fragment.adapter.getItemCount();
        // i < j excludes the last row, which has no successor to inspect. With 4 rows, position 3
        // gives i = 4, so it takes the else branch.
        if(i < j && position >= 0)
        {
            if(fragment.adapter.getItemViewType(position) == ExcellentItem.convertS2I("Rankingtitle") && fragment.adapter.getItemViewType(position + 1) == ExcellentItem.convertS2I("Indexlist"))
            {
                return ResourcesCompat.getDrawable(recyclerview.getResources(), R.drawable.divider_item_same, null);
            } else
            {
                return super.drawableProvider(position, recyclerview);
            }
        } else  {
            return ResourcesCompat.getDrawable(recyclerview.getResources(), R.drawable.divider_item_same, null);
        }
    }
}
