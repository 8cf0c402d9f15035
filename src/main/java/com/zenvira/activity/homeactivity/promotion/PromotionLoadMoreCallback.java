/*
 * Passes each promotion list page to PromotionFragment.handleLoadMoreResult after ToastRequest's
 * own success handling.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.content.Context;

import com.zenvira.activity.homeactivity.promotion.bean.PromotionLoadMoreResp;
import com.zenvira.request.ToastRequest;

class PromotionLoadMoreCallback extends ToastRequest<PromotionLoadMoreResp> {

    final PromotionFragment fragment;

    PromotionLoadMoreCallback(PromotionFragment promotionFragment, Class<PromotionLoadMoreResp> clazz, Context context) {
        super(clazz, context);
        this.fragment = promotionFragment;
    }

    @Override
    public void onSuccess(PromotionLoadMoreResp promotionLoadMoreResp) {
        // Errors are left to ToastRequest, so the fragment's rows and offset stay unchanged on
        // failure.
        super.onSuccess(promotionLoadMoreResp);
        fragment.handleLoadMoreResult(promotionLoadMoreResp);
    }
}
