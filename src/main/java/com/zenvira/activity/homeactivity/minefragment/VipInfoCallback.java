/*
 * Fills LingyongqianActivity's balance text with its currencySymbol followed by the money value
 * from a VIP info reply.
 */
package com.zenvira.activity.homeactivity.minefragment;

import android.content.Context;

import com.zenvira.activity.mine.bean.VipInfoResp;
import com.zenvira.request.ToastRequest;

class VipInfoCallback extends ToastRequest<VipInfoResp> {

    final LingyongqianActivity activity;

    VipInfoCallback(LingyongqianActivity lingyongqianActivity, Class<VipInfoResp> clazz, Context context) {
        super(clazz, context);
        this.activity = lingyongqianActivity;
    }

    @Override
    public void onSuccess(VipInfoResp vipInfoResp) {
        // Failures are left to ToastRequest, so the balance text keeps its previous value.
        activity.balanceText.setText(activity.currencySymbol + vipInfoResp.getData().getMoney());
    }
}
