package com.zenvira.activity.callback;

/**
 * Notified with the new title text whenever the title changes.
 */
public interface TitleListener {

    /**
     * 标题发生变化的回调方法
     *
     * @param value 字符串形式的标题内容
     */
    void onTitleChanged(String value);
}
