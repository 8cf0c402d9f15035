/*
 * Rebuilds the top of PromotionFragment's list from a header reply, then starts the first page
 * load. It clears all rows and puts the header data in row 0 as "promotionVP". Row 1 becomes
 * "promotionCategory", holding two PromotionCategory tabs, with the one that matches currentType
 * checked. A missing connection shows the fragment's network error view instead of a toast.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.content.Context;

import com.zenvira.activity.homeactivity.promotion.bean.PromotionCategory;
import com.zenvira.activity.homeactivity.promotion.bean.PromotionHeadResponse;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.ExcellentItem;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class PromotionHeadCallback extends ToastRequest<PromotionHeadResponse> {

    final PromotionFragment fragment;

    PromotionHeadCallback(PromotionFragment promotionFragment, Class<PromotionHeadResponse> clazz, Context context) {
        super(clazz, context);
        this.fragment = promotionFragment;
    }

    @Override
    protected void showNoNetworkToast() {
        fragment.showNetworkErrorView();
    }

    @Override
    public void onSuccess(PromotionHeadResponse promotionHeadResponse) {
        // restoreView runs first so that an error view left by an earlier failure is replaced by
        // the list.
        fragment.restoreView();
        // clearItems drops the old list rows too, so the page loaded below fills an empty row 2.
        fragment.adapter.clearItems();

        ExcellentItem excellentItem = promotionHeadResponse.getData();
        excellentItem.setType("promotionVP");
        fragment.adapter.updateItem(0, excellentItem);

        ExcellentItem category = new ExcellentItem();
        category.setType("promotionCategory");

        PromotionCategory categoryOne = new PromotionCategory("1");
        if (fragment.currentType.equals("1"))
            categoryOne.setChecked(true);

        PromotionCategory categoryTwo = new PromotionCategory("2");
        if (fragment.currentType.equals("2"))
            categoryTwo.setChecked(true);

        ArrayList<OneItem> data = new ArrayList<>();
        data.add(categoryOne);
        data.add(categoryTwo);
        category.setData(data);
        fragment.adapter.updateItem(1, category);
        fragment.adapter2.notifyDataSetChanged();


        //这一段重置
        fragment.offset = 0;
        // With offset at 0, handleLoadMoreResult accepts any page whose offset is above 0, and the
        // page is for the category whose tab was just checked.
        fragment.loadPage(fragment.currentType, 0);
    }
}
