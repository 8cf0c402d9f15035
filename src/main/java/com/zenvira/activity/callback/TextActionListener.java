package com.zenvira.activity.callback;

/**
 * Notified with the text that was added or deleted.
 */
public interface TextActionListener {
    /**
     * 文本添加时触发的回调方法
     *
     * @param text 文本信息
     */
    void onTextAdded(String text);

    /**
     * 文本删除时触发的回调方法
     *
     * @param text 文本信息
     */
    void onTextDeleted(String text);
}
