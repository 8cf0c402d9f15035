/*
 * Handles the reply to a sign-in request for one task. On success it shows the reward dialog,
 * refreshes VIP info on the host VipClubActivity and reloads both the daily and weekly task lists.
 * One API error code is turned into a check-in dialog instead of the generic error.
 */
package com.zenvira.activity.mine;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zenvira.activity.mine.bean.SignResponse;
import com.zenvira.activity.mine.bean.TaskResp;
import com.zenvira.request.ApiError;
import com.zenvira.request.ToastRequest;

class SignCallback extends ToastRequest<SignResponse> {
    final TaskItemFragment fragment;
    final TaskResp.MemberTask task;

    SignCallback(TaskItemFragment fragment, Class clazz, Context context, TaskResp.MemberTask task) {
        super(clazz, context);
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void onParsed(SignResponse response) {
        String message = String.format("恭喜您获得%s个金豆。", response.getData());
        fragment.showMessageDialog(message);
        ((VipClubActivity) fragment.getActivity()).requestVipInfo();
        fragment.loadDailyTasks();
        fragment.loadWeekTasks();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error instanceof ApiError) {
            String code = ((ApiError) error).getErrorCode();
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("11601")) {
                    // Shows the streak as one past the task's stored count, e.g. a count of 2
                    // gives 您已连续签到3天.
                    String message = String.format("您已连续签到%s天", task.getCount() + 1);
                    fragment.showCheckInDialog(message);
                    return;
                }
            }
        }
        // Any other error, including non-API errors and an empty code, falls through to the base
        // handling.
        super.onErrorResponse(error);
    }
}
