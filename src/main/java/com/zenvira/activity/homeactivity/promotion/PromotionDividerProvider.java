/*
 * Chooses the divider drawable under each row of PromotionFragment's list. The last row and the
 * category row get divider_item_same, and every other row uses the SameTypeDividerDrawableProvider
 * rule.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

class PromotionDividerProvider extends SameTypeDividerDrawableProvider {

    final PromotionFragment fragment;

    PromotionDividerProvider(PromotionFragment promotionFragment, RecyclerView.Adapter recommendAdapter) {
        super(recommendAdapter);
        this.fragment = promotionFragment;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        // position + 1 >= count means there is no next row. For example, with 5 rows, position 4
        // takes this branch, so the base rule is only asked about rows that have a successor.
        if (position + 1 >= fragment.adapter.getItemCount()) {
            return ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_item_same, null);
        } else {
            // The category row is matched through ExcellentItem.convertS2I("promotionCategory"),
            // which is the same type string PromotionHeadCallback sets on row 1.
            return fragment.adapter.getItemViewType(position) == ExcellentItem.convertS2I("promotionCategory") ? ResourcesCompat.getDrawable(parent.getResources(), R.drawable.divider_item_same, null) : super.drawableProvider(position, parent);
        }
    }
}
