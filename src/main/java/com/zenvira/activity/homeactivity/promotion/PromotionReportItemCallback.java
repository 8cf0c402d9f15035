/*
 * Handles the reply to reporting a clicked promotion item. Success shows the server message in a
 * CheckInDialog and sets the row's status from the reply data. An ApiError with code "100" sets
 * the row's status to "0" without a message, and other errors fall back to ToastRequest.
 */
package com.zenvira.activity.homeactivity.promotion;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;
import com.zenvira.activity.mine.CheckInDialog;
import com.zenvira.request.ApiError;
import com.zenvira.request.ToastRequest;
import com.zenvira.request.bean.PromotionReportResult;

class PromotionReportItemCallback extends ToastRequest<PromotionReportResult> {

    final PromotionFragment fragment;
    final OneItem item;

    PromotionReportItemCallback(PromotionFragment promotionFragment, Class<PromotionReportResult> clazz, Context context, OneItem oneItem) {
        super(clazz, context);
        this.fragment = promotionFragment;
        this.item = oneItem;
    }

    @Override
    public void onSuccess(PromotionReportResult promotionReportResult) {
        CheckInDialog.newInstance(promotionReportResult.getMsg())
                .show(fragment.getActivity().getSupportFragmentManager(), "success");
        // The item kept from construction supplies the package name, since the reply carries only
        // the status.
        fragment.updateItemStatus(item.getPackagename(), promotionReportResult.getData());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError && ((ApiError) error).getErrorCode().equals("100")) {
            fragment.updateItemStatus(item.getPackagename(), "0");
        } else {
            super.onErrorResponse(error);
        }

    }
}
