/*
 * Retry listener for PromotionImageShower's vary view. With no image URLs it closes the screen.
 * Otherwise it restores the content view and rebuilds every page with showImages.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.view.View;

class ShowerActionListener implements View.OnClickListener {

    final PromotionImageShower activity;

    ShowerActionListener(PromotionImageShower promotionImageShower) {
        this.activity = promotionImageShower;
    }

    @Override
    public void onClick(View v) {
        if (activity.imageUrls == null || activity.imageUrls.size() == 0) {
            activity.finish();
        } else {
            activity.restoreView();
            activity.showImages();
        }
    }
}
