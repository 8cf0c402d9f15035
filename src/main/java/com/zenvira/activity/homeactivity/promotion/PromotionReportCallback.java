/*
 * Keeps the package name of a status report so its reply can update that row. The reply's data
 * becomes the new task status through PromotionFragment.updateItemStatus.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.content.Context;

import com.zenvira.request.ToastRequest;
import com.zenvira.request.bean.PromotionReportResult;

class PromotionReportCallback extends ToastRequest<PromotionReportResult> {

    final PromotionFragment fragment;
    final String packageName;

    PromotionReportCallback(PromotionFragment promotionFragment, Class<PromotionReportResult> clazz, Context context, String s) {
        super(clazz, context);
        this.fragment = promotionFragment;
        this.packageName = s;
    }

    @Override
    public void onSuccess(PromotionReportResult promotionReportResult) {
        // An empty data value redraws the row without changing its status.
        fragment.updateItemStatus(packageName, promotionReportResult.getData());
    }
}
