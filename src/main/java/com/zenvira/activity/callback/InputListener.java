package com.zenvira.activity.callback;

/**
 * Notified when user input changes and when it is cleared.
 */
public interface InputListener {
    /**
     * 用户输入发生变更时的回调方法
     *
     * @param text 输入的信息
     */
    void onInputChanged(String text);

    /**
     * 输入信息清空时的回调方法
     *
     * @param text 输入的信息
     */
    void onInputCleared(String text);
}
