/*
 * Single no-argument callback, onClear, which implementers run when clearing happens.
 */
package com.zenvira.activity.callback;

public interface ClearListener {

    /**
     * 清除时处理的回调方法
     */
    void onClear();
}
