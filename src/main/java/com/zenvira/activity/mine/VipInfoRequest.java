/*
 * Passes the member info from the reply to the member club, which fills its header.
 */
package com.zenvira.activity.mine;

import android.content.Context;

import com.zenvira.activity.mine.bean.VipInfoResp;
import com.zenvira.request.ToastRequest;

class VipInfoRequest extends ToastRequest<VipInfoResp> {
    final VipClubActivity activity;

    VipInfoRequest(VipClubActivity activity, Class<VipInfoResp> clazz, Context context) {
        super(clazz, context);
        this.activity = activity;
    }

    @Override
    public void onParsed(VipInfoResp response) {
        // The reply data goes straight into updateVipInfo, which stores it and redraws the header.
        activity.updateVipInfo(response.getData());
    }
}
