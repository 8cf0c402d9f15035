/*
 * Handles the bean log reply for the beans screen: it toggles between the empty view and the list
 * and appends each page to the activity's shared list.
 */
package com.zenvira.activity.mine;

import android.content.Context;
import android.view.View;

import com.zenvira.activity.mine.bean.BeanLogResp;
import com.zenvira.request.ToastRequest;

class BeanLogRequest extends ToastRequest<BeanLogResp> {
    final MyBeansActivity activity;

    BeanLogRequest(MyBeansActivity activity, Class<BeanLogResp> clazz, Context context) {
        super(clazz, context);
        this.activity = activity;
    }

    @Override
    public void onParsed(BeanLogResp response) {
        super.onParsed(response);
        // A total of 0 shows the empty view and hides the list, and nothing is appended.
        if (response.getData().getTotal() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.beanRecycler.setVisibility(View.GONE);
        } else {
            activity.beanLogs.addAll(response.getData().getList());
            // Appends before comparing; with total 45, pages of 20 leave 20 and 40 loaded (state
            // 0), and the third page reaches 45 (state 3).
            if (activity.beanLogs.size() >= response.getData().getTotal()) {
                activity.adapterWrapper.setFooterState(3);
            } else {
                activity.adapterWrapper.setFooterState(0);
            }
            activity.beanRecycler.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }
    }
}
