package com.zenvira.activity.callback;

/**
 * Reports a control's new size and changes to its state flags.
 */
public interface SizeListener {
    /**
     * 控件大小变化的回调方法
     *
     * @param width     宽度值
     * @param height    高度值
     */
    void onSizeChanged(int width, int height);

    /**
     * 控件状态变化回调方法
     */
    void onFlagsChanged(int flags, boolean add, String... num);
}
