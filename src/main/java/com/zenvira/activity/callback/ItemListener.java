package com.zenvira.activity.callback;

/**
 * Click, long-click and action callbacks for a data item, carrying its position or the chosen
 * actions.
 */
public interface ItemListener {
    /**
     * 某条数据条目被点击时的回调方法
     *
     * @param resource 条目
     * @param position 条目的位置
     */
    void onItemClick(Object resource, int position);

    /**
     * 某条数据条目被长按时的回调方法
     *
     * @param resource 条目
     * @param position 条目的位置
     */
    void onItemLongClick(Object resource, int position);

    /**
     * 对某条数据项的操作回调方法
     *
     * @param resource 条目
     * @param items 操作项
     */
    void onItemAction(Object resource, String... items);
}
