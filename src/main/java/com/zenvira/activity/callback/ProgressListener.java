package com.zenvira.activity.callback;

/**
 * Receives the current progress value whenever it changes.
 */
public interface ProgressListener {
    /**
     * 进度变化时的回调方法
     *
     * @param progress 进度
     */
    void onProgress(int progress);
}
