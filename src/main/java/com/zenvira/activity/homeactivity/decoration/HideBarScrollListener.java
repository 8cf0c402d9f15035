/*
 * Turns vertical scroll deltas into HideBar events on the default EventBus, so that subscribers
 * can hide or show a bar.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.support.v7.widget.RecyclerView;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.HideBar;

import de.greenrobot.event.EventBus;

/**
 * 根据滚动方向发送 HideBar 事件
 */
public class HideBarScrollListener extends RecyclerView.OnScrollListener {

    int threshold = 100;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A downward scroll of more than 20 px asks to hide. A delta from 0 to 20 sends nothing,
        // and a new event is posted on every qualifying callback.
        if (dy > 20) {
            HideBar b = new HideBar();
            b.setHide(true);
            EventBus.getDefault().post(b);
        }
        // Any upward scroll, however small, asks to show.
        if (dy < 0) {
            HideBar b = new HideBar();
            b.setHide(false);
            EventBus.getDefault().post(b);
        }
    }

}
