/*
 * Loads the next page of bean logs when the list asks for more.
 */
package com.zenvira.activity.mine;

import com.zenvira.activity.homeactivity.decoration.OnLoadMoreListener;

class MyBeansLoadMoreListener implements OnLoadMoreListener {
    final MyBeansActivity activity;

    MyBeansLoadMoreListener(MyBeansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of logs already held; with 20 loaded, it requests 20 more from
        // offset 20.
        activity.loadBeanLogs(activity.beanLogs.size(), 20);
    }
}
