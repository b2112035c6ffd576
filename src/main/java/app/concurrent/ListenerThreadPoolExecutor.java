/*
 * Thread pool that tells main-thread listeners when each task ends and when the pool goes idle.
 * beforeExecute and afterExecute bracket every task with an atomic count of running tasks. After a
 * task ends, each TaskListener gets the finished Runnable. When the count falls to zero while the
 * work queue is empty, each IdleListener is called. All callbacks are posted through a Handler on
 * the main Looper, so they run later on the main thread. The listener lists are public fields that
 * may be null, and they are iterated on worker threads.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ListenerThreadPoolExecutor extends ThreadPoolExecutor {


    public List<TaskListener> taskListeners;
    public List<IdleListener> idleListeners;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Incremented in beforeExecute and decremented in afterExecute, so it counts tasks between
     * those two hooks across all workers.
     */
    private final AtomicInteger runningTasks = new AtomicInteger();

    public ListenerThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        runningTasks.incrementAndGet();
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        if (taskListeners != null && taskListeners.size() > 0) {
            for (final TaskListener taskListener : taskListeners) {
                // Each listener gets its own posted Runnable holding the finished task r; for
                // submit() calls r is the FutureTask wrapper, not the caller's object.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        taskListener.onTaskDone(r);
                    }
                });

            }
        }

        // The running count is decremented atomically here, so exactly one worker sees it reach 0.
        // A count of 0 with an empty queue therefore means this was the last running task.
        if (runningTasks.decrementAndGet() == 0 && getQueue().size() == 0) {
            if (idleListeners != null && idleListeners.size() > 0) {
                for (final IdleListener idleListener : idleListeners) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            idleListener.onIdle();
                        }
                    });
                }
            }
        }
    }


    /**
     * 空闲监听
     * <p>最后一个运行中的任务结束，并且队列中的任务数为0的时候，认为线程池空闲</p>
     * <p>监听回调方法在主线程执行</p>
     */
    public interface IdleListener {
        /**
         * 空闲回调
         */
        void onIdle();
    }

    /**
     * 任务执行完毕监听
     * <p>监听回调方法在主线程执行</p>
     */
    public interface TaskListener {
        /**
         * 任务完成回调
         *
         * @param r 执行完毕的任务
         */
        void onTaskDone(Runnable r);
    }
}
