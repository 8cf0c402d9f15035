/*
 * Handles the daily task list response for TaskItemFragment. After the base ToastRequest handling,
 * it binds the first three returned tasks, in list order, to the fragment's three daily task
 * views.
 */
package com.zenvira.activity.mine;

import android.content.Context;

import com.zenvira.activity.mine.bean.TaskResp;
import com.zenvira.request.ToastRequest;

import java.util.ArrayList;

class DailyTasksCallback extends ToastRequest<TaskResp> {
    DailyTasksCallback(TaskItemFragment fragment, Class clazz, Context context) {
        super(clazz, context);
        this.fragment = fragment;
    }

    final TaskItemFragment fragment;

    @Override
    public void onParsed(TaskResp response) {
        super.onParsed(response);
        // Skips binding when the list is null or empty, so the views keep whatever they showed
        // before.
        if (response.getData() != null && response.getData().size() != 0) {
            ArrayList<TaskResp.MemberTask> memberTasks = response.getData();
            fragment.bindTaskView(memberTasks.get(0), fragment.llTask1);
            fragment.bindTaskView(memberTasks.get(1), fragment.llTask2);
            fragment.bindTaskView(memberTasks.get(2), fragment.llTask3);
        }
    }
}
