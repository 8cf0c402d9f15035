/*
 * Scroll listener that refreshes its adapter's cached visible counts on every scroll. It then
 * decides among three actions: hide a no-data footer when all rows fit, start a load when the end
 * is reached, or toggle item animations near the end.
 */
package com.zenvira.activity.homeactivity.decoration;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import logging.Logger;

/**
 * 滚动到列表底部时自动加载更多。
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreAdapter owner;

    LoadMoreScrollListener(LoadMoreAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.getLayoutManager();
        owner.updateVisibleCounts(recyclerView);

        // When every item is visible and no more data remains, the footer is hidden after a 200 ms
        // delay, posted on the adapter's RecyclerView.
        if (owner.totalItemCount == owner.visibleItemCount && owner.footerState == 2) {
            //所有项都已可见且没有更多数据，延迟隐藏底部项
            owner.recyclerView.postDelayed(new LoadMoreRunnable(this), 200);
            Logger.log("LoadMoreDecorate", "onScrolled FOOT_VIEW_STATE_NO_DATA");
        } else {

            if (owner.footerState == 0) {
                // Example: first visible 10 plus 6 visible reaches a total of 16, so loading
                // starts. The state changes to 1 before the callback so that later scroll events
                // do not fire it again.
                if (((owner.visibleItemCount + owner.firstVisibleItem) >= owner.totalItemCount)) {
                    if (owner.loadMoreListener != null) {
                        owner.footerState = 1;
                        owner.loadMoreListener.onLoadMore();
                        owner.notifyFooterChanged();
                    }
                }
            }
            if (owner.wrappedAdapter instanceof AnimatorToggle) {
                // Animations are turned off within three items of the total count and turned back
                // on when the user scrolls away from the end.
                if ((owner.visibleItemCount + owner.firstVisibleItem) >= (owner.totalItemCount-3)) {
                    ((AnimatorToggle) owner.wrappedAdapter).enableAnimator(false);
                    Log.d("animator","LoadMor enableAnimator  onScrolled false");
                } else {
                    ((AnimatorToggle) owner.wrappedAdapter).enableAnimator(true);
                    Log.d("animator","LoadMor enableAnimator  onScrolled true");
                }
            }

        }
    }
}
