package com.zenvira.activity.homeactivity.promotion;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dv;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.decoration.SameTypeDividerDrawableProvider;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;

/**
 * Divider rule for the promotion list: some rows use divider_item_same, and the rest are left to
 * the base provider.
 */
class PromotionDividerProvider extends SameTypeDividerDrawableProvider {

    final PromotionFragment fragment;

    PromotionDividerProvider(PromotionFragment promotionFragment, dv recommendAdapter) {
        super(recommendAdapter);
        this.fragment = promotionFragment;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        if (position + 1 >= fragment.adapter.a()) {
            return android.support.v4.b.a.a_2.a(parent.getResources(), R.drawable.divider_item_same, null);
        } else {
            // The category row is matched by the id convertS2I gives "promotionCategory". This
            // must stay the same string that PromotionHeadCallback sets.
            return fragment.adapter.b(position) == ExcellentItem.convertS2I("promotionCategory") ? android.support.v4.b.a.a_2.a(parent.getResources(), R.drawable.divider_item_same, null) : super.drawableProvider(position, parent);
        }
    }
}
