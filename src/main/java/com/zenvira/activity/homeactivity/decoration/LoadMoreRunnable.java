/*
 * Deferred task that hides the load-more footer by setting the owning adapter's footer state to 3.
 */
package com.zenvira.activity.homeactivity.decoration;

class LoadMoreRunnable implements Runnable {
    final LoadMoreScrollListener scrollListener;

    LoadMoreRunnable(LoadMoreScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        scrollListener.owner.setFooterState(3);
    }
}
