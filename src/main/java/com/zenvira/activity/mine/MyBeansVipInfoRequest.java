/*
 * Writes the member's point count from the info reply into the beans screen's number view.
 */
package com.zenvira.activity.mine;

import android.content.Context;

import com.zenvira.activity.mine.bean.VipInfoResp;
import com.zenvira.request.ToastRequest;

class MyBeansVipInfoRequest extends ToastRequest<VipInfoResp> {
    final MyBeansActivity activity;

    MyBeansVipInfoRequest(MyBeansActivity activity, Class<VipInfoResp> clazz, Context context) {
        super(clazz, context);
        this.activity = activity;
    }

    @Override
    public void onParsed(VipInfoResp response) {
        // The whole reply goes into this view; the list and other views are not changed.
        activity.numView.setText(response.getData().getPoints());
    }
}
