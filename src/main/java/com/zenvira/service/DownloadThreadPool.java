/*
 * Shared fixed-size executor: the thread count is the processor count clamped to 2..4, and core
 * and maximum are equal, so extra tasks wait in an unbounded queue instead of adding threads.
 */
package com.zenvira.service;

import logging.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {

    private static BlockingQueue<Runnable> taskQueue;
    private static int poolSize = Runtime.getRuntime().availableProcessors();
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    /**
     * Must stay after poolSize and keepAliveUnit: static fields initialize in order, and the
     * constructor reads both.
     */
    private static DownloadThreadPool instance = new DownloadThreadPool();
    ThreadPoolExecutor executor;

    //--------------------------------singleton-------------------------------//
    public static DownloadThreadPool getInstance() {
        return instance;
    }

    private DownloadThreadPool() {
        // E.g. 8 processors give 4, 3 give 3, and 1 gives 2.
        if (poolSize >= 4) {
            poolSize = 4;
        } else if (poolSize <= 2) {
            poolSize = 2;
        }
        taskQueue = new LinkedBlockingDeque<>();
        executor = new ThreadPoolExecutor(poolSize, poolSize,
                1, keepAliveUnit, taskQueue);
        Logger.info("DownloadThreadPool", "core=" + poolSize);
    }
    //------------------------------end------------------------------//

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

}
