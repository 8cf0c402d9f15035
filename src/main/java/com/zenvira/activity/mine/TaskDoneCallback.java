/*
 * Handles the reply to completing a task. Success refreshes VIP info and both task lists, then
 * reports either a streak reward dialog or a result through onDrawResult; failure passes false
 * with the same message.
 */
package com.zenvira.activity.mine;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zenvira.activity.mine.bean.TaskResp;
import com.zenvira.request.ToastRequest;
import com.zenvira.request.bean.BaseResultData;

class TaskDoneCallback extends ToastRequest<BaseResultData> {

    final TaskItemFragment fragment;
    final String message;
    final TaskResp.MemberTask task;

    TaskDoneCallback(TaskItemFragment fragment, Class clazz, Context context, TaskResp.MemberTask task, String message) {
        super(clazz, context);
        this.fragment = fragment;
        this.task = task;
        // message is the text handed to onDrawResult on both success and failure.
        this.message = message;
    }

    @Override
    public void onParsed(BaseResultData response) {
        super.onParsed(response);
        ((VipClubActivity) fragment.getActivity()).requestVipInfo();
        fragment.loadDailyTasks();
        fragment.loadWeekTasks();

        // Sign streak tasks get a dialog built from the task's own count and point, e.g. count 3
        // and point 10 give 完成连续签到3天任务，获得10金豆; other types use the stored message.
        if (task.getDotype().equals( TaskResp.MemberTask.DO_TYPE_THREE_SIGN) || task.getDotype().equals(TaskResp.MemberTask.DO_TYPE_SEVEN_SIGN)) {
            String message = String.format("恭喜您！完成连续签到%s天任务，获得%s金豆",
                    task.getCount(),task.getPoint());
            fragment.showMessageDialog(message);
        }else {
            fragment.onDrawResult(true, message);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        fragment.onDrawResult(false, message);
    }
}
