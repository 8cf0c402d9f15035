/*
 * Handles the weekly task list response for TaskItemFragment. After the base handling, it binds
 * the first three tasks in list order to the three weekly task views.
 */
package com.zenvira.activity.mine;

import android.content.Context;

import com.zenvira.activity.mine.bean.TaskResp;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class WeekTasksCallback extends ToastRequest<TaskResp> {

    final TaskItemFragment fragment;

    WeekTasksCallback(TaskItemFragment fragment, Class clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    @Override
    public void onParsed(TaskResp response) {
        super.onParsed(response);
        ArrayList<TaskResp.MemberTask> memberTasks = response.getData();
        fragment.bindTaskView(memberTasks.get(0), fragment.llWeekTask1);
        fragment.bindTaskView(memberTasks.get(1), fragment.llWeekTask2);
        fragment.bindTaskView(memberTasks.get(2), fragment.llWeekTask3);
    }
}
