package com.zenvira.activity.callback;

/**
 * Callback pair for an entry being selected or deselected, by name.
 */
public interface SelectionListener {
    /**
     * 选择的回调接口方法
     *
     * @param value 某个条目的名称
     */
    void onSelected(String value);

    /**
     * 条目取消选择的回调接口方法
     *
     * @param value 某个条目的名称
     */
    void onDeselected(String value);
}
