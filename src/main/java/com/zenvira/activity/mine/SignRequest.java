/*
 * Handles the daily check-in reply. On success it shows the award and then reloads the member info
 * and both task lists. An error carrying code 11601 is shown as success with no award text. Any
 * other error goes to the base handler.
 */
package com.zenvira.activity.mine;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zenvira.activity.mine.bean.SignResponse;
import com.zenvira.request.ApiError;
import com.zenvira.request.ToastRequest;

class SignRequest extends ToastRequest<SignResponse> {
    final VipClubActivity activity;

    SignRequest(VipClubActivity activity, Class<SignResponse> clazz, Context context) {
        super(clazz, context);
        this.activity = activity;
    }

    @Override
    public void onParsed(SignResponse response) {
        // The reply data is put into a fixed message; with data 5 the message names 5 beans.
        String award = String.format("恭喜您获得%s个金豆。", response.getData());
        activity.showSignSuccess(award);
        // These reloads run after the dialog is shown, so the points and tasks reflect the
        // check-in.
        activity.requestVipInfo();
        activity.taskFragment.loadWeekTasks();
        activity.taskFragment.loadDailyTasks();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only API errors carry a code; network errors skip straight to the base handler.
        if (error instanceof ApiError) {
            String code = ((ApiError) error).getErrorCode();
            // Error code 11601 is handled like a finished check-in
            if(!TextUtils.isEmpty(code) && code.equals("11601")) {
                activity.showSignSuccess(null);
                return;
            }
        }
        super.onErrorResponse(error);
    }
}
