/*
 * The pool is created lazily with double-checked locking and is shared by all callers. Tasks go
 * through execute to one ThreadPoolExecutor, and idle threads are released after 30 seconds.
 */
package com.seltavex.compentservice.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared background thread pool for ordinary work (image loading for rich text, ...).
 */
public class ThreadPoolProxyFactory {
    /**
     * The field is volatile so that the unlocked first check sees a fully built proxy.
     */
    private static volatile ThreadPoolProxy sNormalThreadPoolProxy;

    public static ThreadPoolProxy getNormalThreadPoolProxy() {
        if (sNormalThreadPoolProxy == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (sNormalThreadPoolProxy == null) {
                    sNormalThreadPoolProxy = new ThreadPoolProxy(3, 5);
                }
            }
        }
        return sNormalThreadPoolProxy;
    }

    /**
     * A thread pool made on first use.
     */
    public static class ThreadPoolProxy {
        private final ExecutorService mExecutor;

        ThreadPoolProxy(int corePoolSize, int maximumPoolSize) {
            // The LinkedBlockingQueue is unbounded, so it never fills. ThreadPoolExecutor adds
            // threads beyond the core size only when the queue is full, so at most corePoolSize
            // threads run and further tasks wait in the queue.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 30,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            // Core threads also stop after 30 idle seconds, so an unused pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
            mExecutor = executor;
        }

        public void execute(Runnable task) {
            mExecutor.execute(task);
        }
    }
}
