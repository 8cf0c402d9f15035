package com.zenvira.activity.callback;

/**
 * Receives the new percentage whenever progress changes.
 */
public interface PercentListener {
    /**
     * 进度发生变化时的回调接口
     *
     * @param percent 进度
     */
    void onPercentChanged(int percent);
}
