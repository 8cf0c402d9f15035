package com.zenvira.activity.callback;

/**
 * Notified with the text that was entered or removed.
 */
public interface TextChangeListener {
    /**
     * 文本输入时触发的回调方法
     *
     * @param text 具体文本
     */
    void onTextEntered(String text);

    /**
     * 文本移除时触发的回调方法
     *
     * @param text 具体文本
     */
    void onTextRemoved(String text);
}
