/*
 * Page tap listener that closes PromotionImageShower with the zoom_normal and zoom_exit
 * transition, the same exit that onBackPressed uses.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.view.View;

import com.zenvira.R;

class ShowerBackListener implements View.OnClickListener {

    final PromotionImageShower activity;

    ShowerBackListener(PromotionImageShower promotionImageShower) {
        this.activity = promotionImageShower;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.zoom_normal, R.anim.zoom_exit);
    }
}
