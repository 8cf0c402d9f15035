package com.zenvira.activity.callback;

import java.util.List;

/**
 * Filters a list and returns the filtered list; reset is called separately.
 */
public interface ListFilterListener {
    /**
     * 数组筛选时的回调方法
     *
     * @param list 筛选前的数组
     * @return 筛选后的数组
     */
    List<?> filter(List<?> list);

    /**
     * 重置时的回调方法
     */
    void reset();
}
