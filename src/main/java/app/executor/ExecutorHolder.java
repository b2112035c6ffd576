/*
 * Lazily builds one ListenerThreadPoolExecutor per holder and hands the same instance to every
 * later getExecutor call. It uses double-checked locking on the volatile field. The lock is the
 * class object, so creation is serialized across all holders.
 */
package app.executor;

import app.concurrent.ListenerThreadPoolExecutor;

import com.calsator.novel.task.PriorityBlockingQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

    public volatile ListenerThreadPoolExecutor executor;
    public int corePoolSize = 3;
    public static final TimeUnit keepAliveUnit = TimeUnit.HOURS;

    /**
     * 懒加载线程池 (双重检查).
     */
    public ListenerThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    // corePoolSize is read only here, so changing it after the first call has no
                    // effect. The pool has 3 core threads by default, at most 5 threads, and keeps
                    // idle threads beyond the core alive for 1 hour; AbortPolicy throws
                    // RejectedExecutionException when a task is refused.
                    executor = new ListenerThreadPoolExecutor(corePoolSize, 5, 1L,
                            keepAliveUnit, new PriorityBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return executor;
    }

}
