/*
 * Callback contract with two no-argument notifications: onChangeSuccess and onChangeFailure.
 */
package com.zenvira.activity.callback;

public interface ActionListener {
    /**
     * 开始时的回调方法
     */
    void onChangeSuccess();

    /**
     * 结束时的回调方法
     */
    void onChangeFailure();
}
