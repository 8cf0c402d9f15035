/*
 * Single no-argument callback that an implementer runs to handle a refresh.
 */
package com.zenvira.activity.callback;

public interface RefreshListener {
    /**
     * 刷新操作时的回调方法
     */
    void onRefresh();
}
