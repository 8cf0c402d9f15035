/*
 * Title bar listener that finishes PromotionImageShower without overriding the transition, unlike
 * back or a page tap.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.view.View;

class ShowerCloseListener implements View.OnClickListener {

    final PromotionImageShower activity;

    ShowerCloseListener(PromotionImageShower promotionImageShower) {
        this.activity = promotionImageShower;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
