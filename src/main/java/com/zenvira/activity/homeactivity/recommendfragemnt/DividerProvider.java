/*
 * Picks the divider drawable drawn after an item in the recommend list. It reads the owning page's
 * adapter and treats the viewType argument as an adapter position. The last item, and a
 * RankingMainpic followed by a RankingMainTitle, get divider_like_bg; every other item gets
 * divider_item_same.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

/**
 * 只要相邻的两个特征都是是指定的值，就绘制该值对应的divider样式
 *
 */
class DividerProvider extends SameTypeDividerDrawableProvider {
    final RecommendPage owner;

    DividerProvider(RecommendPage owner, RecyclerView.Adapter adapter) {
        super(adapter);
        this.owner = owner;
    }

    @Override
    public Drawable drawableProvider(int viewType, RecyclerView parent) {
        // Catches the last item before the next-item lookup. For example, with 5 items, position 4
        // gives 5 <= 5, so it returns divider_like_bg.
        if (owner.adapter.getItemCount() <= viewType + 1) {
            return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_like_bg, null);
        }
        // Compares the view types of this item and the next against the codes
        // ExcellentItem.convertS2I gives for the two type names.
        if (owner.adapter.getItemViewType(viewType) == ExcellentItem.convertS2I("RankingMainpic")
                && owner.adapter.getItemViewType(viewType + 1) == ExcellentItem.convertS2I("RankingMainTitle"))
            return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_like_bg, null);
        return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_item_same, null);

    }

}
