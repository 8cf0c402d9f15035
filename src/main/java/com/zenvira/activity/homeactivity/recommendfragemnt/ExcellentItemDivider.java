/*
 * Chooses the divider drawable drawn below each row of HeaderRefreshFragment's list from the view
 * types of that row and the next one in fragment.adapter.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

class ExcellentItemDivider extends SameTypeDividerDrawableProvider
{

    ExcellentItemDivider(HeaderRefreshFragment owner, RecyclerView.Adapter source)
    {
        super(source);
        fragment = owner;
    }

    @Override
    public Drawable drawableProvider(int i, RecyclerView recyclerView)
    {
        // The last row has no next row, so it gets the same-type divider; for example, with 5
        // items, i = 4 gives 4 + 1 >= 5.
        if(i + 1 >= fragment.adapter.getItemCount())
            return ResourcesCompat.getDrawable(recyclerView.getResources(), R.drawable.divider_item_same, null);
        // Any boundary touching an "IndexThree" row uses divider_like_bg; otherwise the parent's
        // same-type rule decides.
        if(fragment.adapter.getItemViewType(i) == ExcellentItem.convertS2I("IndexThree") || fragment.adapter.getItemViewType(i + 1) == ExcellentItem.convertS2I("IndexThree"))
            return ResourcesCompat.getDrawable(recyclerView.getResources(), R.drawable.divider_like_bg, null);
        else
            return super.drawableProvider(i, recyclerView);
    }

    final HeaderRefreshFragment fragment;
}
