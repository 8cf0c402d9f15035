package com.zenvira.activity.callback;

/**
 * Reports whether a pick succeeded or was canceled, with its text.
 */
public interface TextPickListener {
    /**
     * 数据拾取成功时的回调方法
     *
     * @param title 数据拾取成功的结果
     */
    void onPicked(String title);

    /**
     * 数据拾取失败时的回调方法
     *
     * @param title 数据拾取失败的结果
     */
    void onCanceled(String title);
}
