/*
 * Callback invoked when the list needs its next page of data.
 */
package com.zenvira.activity.homeactivity.decoration;

public interface OnLoadMoreListener {
    void onLoadMore();
}
