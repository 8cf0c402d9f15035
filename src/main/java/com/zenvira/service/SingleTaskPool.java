/*
 * Holds one shared ThreadPoolExecutor with a single worker thread and an unbounded
 * LinkedBlockingDeque. Tasks given to getExecutor run one at a time in the order they were queued.
 */
package com.zenvira.service;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池实现
 *
 */

public class SingleTaskPool {

    private static int corePoolSize = 1;
    private static BlockingQueue<Runnable> taskQueue;
    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    private static SingleTaskPool instance = new SingleTaskPool();
    private ThreadPoolExecutor executor;

    private SingleTaskPool() {
        taskQueue = new LinkedBlockingDeque<>();
        // Core and maximum size are both 1, so the one-second keep-alive never retires the lone
        // worker unless core timeout is enabled elsewhere.
        executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 1, timeUnit, taskQueue);
        logging.Logger.info("SingleTaskPool", "core=" + corePoolSize);
    }

    public static SingleTaskPool getInstance() {
        return instance;
    }
    public ThreadPoolExecutor getExecutor(){
        return executor;
    }



}
