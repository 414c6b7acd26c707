/*
 * Lazily creates one shared ThreadPoolExecutor behind a lazily created singleton and runs tasks on
 * it through execute, submit and remove. Each public task method calls initExecutor first, so the
 * pool only comes into existence on the first task call. It has 3 core threads, a maximum of 6, a
 * 20 ms keep-alive for threads above the core, an unbounded FIFO queue and the default thread
 * factory.
 */
package com.lorrelin.mylibrary.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    private static ThreadPoolUtil instance;

    private ThreadPoolExecutor mThreadPoolExecutor;

    private ThreadPoolUtil() {
    }

    public static ThreadPoolUtil getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (instance == null) {
                    instance = new ThreadPoolUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 ThreadPoolExecutor
     */
    private ThreadPoolExecutor initExecutor() {
        if (mThreadPoolExecutor == null) {
            synchronized (ThreadPoolUtil.class) {
                if (mThreadPoolExecutor == null) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;

                    ThreadFactory threadFactory = Executors.defaultThreadFactory();

                    // AbortPolicy makes execute and submit throw RejectedExecutionException when a
                    // task cannot be accepted, for example after the pool is shut down.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();

                    // With an unbounded queue, ThreadPoolExecutor adds threads beyond the core
                    // only when the queue refuses an offer. Once 3 threads are busy, new work
                    // therefore waits in this queue.
                    BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

                    // 核心线程数3，最大线程数6，空闲线程保持20毫秒
                    mThreadPoolExecutor = new ThreadPoolExecutor(3, 6, 20L,
                            unit, queue, threadFactory, handler);
                }
            }
        }

        return mThreadPoolExecutor;
    }

    /**
     * 执行任务
     */
    public void executeTask(Runnable runnable) {
        // Ensures mThreadPoolExecutor is set before it is dereferenced on the next line.
        initExecutor();
        mThreadPoolExecutor.execute(runnable);
    }

    /**
     * 提交任务，且只能由Runnable接口实现类重写run方法（没有返回值）
     */
    public Future<?> commitTask(Runnable runnable) {
        initExecutor();
        // The returned Future's get() yields null when run finishes and rethrows any exception
        // from run wrapped in ExecutionException.
        return mThreadPoolExecutor.submit(runnable);
    }

    /**
     * 移除任务
     */
    public void removeTask(Runnable runnable) {
        initExecutor();
        // remove only takes a task that is still waiting in the queue; a task already running is
        // unaffected.
        mThreadPoolExecutor.remove(runnable);
    }
}
