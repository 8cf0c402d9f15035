/*
 * Switches the title bar text as the scroll view's sticky header shows or hides. It shows the app
 * name while the header is visible and a fixed label once it hides.
 */
package com.zenvira.activity.homeactivity.ItemDetails;

import android.text.TextUtils;

import com.zenvira.view.StickScrollView;

class ItemDetailsStickListener implements StickScrollView.OnShowStickListener {
    final ItemDetailsActivity activity;

    ItemDetailsStickListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickHide() {
        activity.titleLayout.getTxt_left_city().setText("应用详情");
    }

    @Override
    public void onStickShow() {
        // Before details load, or when the name is empty, the title keeps its current text.
        if (activity.appDetails != null && !TextUtils.isEmpty(activity.appDetails.getName())) {
            activity.titleLayout.getTxt_left_city().setText(activity.appDetails.getName());
        }
    }
}
