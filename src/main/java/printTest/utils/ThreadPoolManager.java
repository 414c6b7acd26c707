/*
 * A lazily created single instance owns a single-thread executor, so tasks from any caller run one
 * at a time in the order they were submitted.
 */
package printTest.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 打印任务线程：任务按提交顺序在同一个后台线程上执行，一张小票打完才打下一张。
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 执行任务
     */
    public void executeTask(Runnable runnable) {
        // execute returns at once; if a task throws, the executor replaces the worker thread, and
        // later tasks still run.
        executor.execute(runnable);
    }
}
