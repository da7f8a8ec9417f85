/*
 * Runs Producer tasks on a shared cached thread pool and hands non-null results to a Consumer on
 * the main thread. Each task stores its result on the consumer, then posts that consumer as a
 * message to a main-looper Handler, which calls onNext with it. runOnUiThread uses the same
 * Handler path and delivers whatever result the consumer already holds.
 */
package com.velralio.base.utils.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步线程使用说明 .
 *
 */
public class ThreadUtil {
    private static final Executor EXECUTOR_CACHE = Executors
            .newCachedThreadPool();

    /**
     * Bound to the main looper, so handleMessage and every onNext it triggers run on the main
     * thread, in posting order.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                @SuppressWarnings("rawtypes")
                Consumer consumer = (Consumer) msg.obj;
                if (consumer != null) {
                    consumer.onNext(consumer.getResult());
                }
            }
        }
    };

    /**
     * only run the produce func in the thread .
     *
     * @param produce 主要的任务执行
     */
    public static void execute(Producer produce) {
        execute(produce, null);
    }

    /**
     * run in thread ,and run the last callback in main thread, return the
     * result as the param of consumer .
     *
     * @param produce
     * @param consumer
     */
    public static <T> void execute(final Producer<T> produce,
                                   final Consumer<T> consumer) {
        execute(false, produce, consumer);
    }

    /**
     * 执行异步线程 .
     *
     * @param lowLevel 是否是低优先级任务，建议您在任务时间较短时设置为false，若任务耗时较长或是一个轮询任务，请设置为true
     * @param produce 具体的任务执行
     * @param consumer 任务完成后通知的回调
     */
    public static <T> void execute(boolean lowLevel,
                                   final Producer<T> produce, final Consumer<T> consumer) {
        ERunnable runnable = new ERunnable() {
            @Override
            public void run() {
                // The cached pool reuses threads, so this background priority stays on the worker
                // for later tasks too.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                T t = produce.run();
                // A null result skips delivery entirely; an Action always returns null, so its
                // consumer is never called.
                if (consumer != null && t != null) {
                    // The result rides on the consumer object itself, so the handler reads
                    // whatever that consumer holds when the message is handled.
                    consumer.setResult(t);
                    Message msg = handler.obtainMessage();
                    msg.obj = consumer;
                    handler.sendMessage(msg);
                }
            }
        };
        runnable.setLowLevel(lowLevel);
        EXECUTOR_CACHE.execute(runnable);
    }

    /**
     * 主线程运行 .
     *
     * @param consumer
     */
    public static void runOnUiThread(Consumer consumer) {
        if (consumer != null) {
            Message msg = handler.obtainMessage();
            msg.obj = consumer;
            handler.sendMessage(msg);
        }
    }

    public static int getRunningThreads() {
        // Executors.newCachedThreadPool returns a ThreadPoolExecutor, which makes this cast hold;
        // getActiveCount is an approximate count.
        return ((ThreadPoolExecutor) EXECUTOR_CACHE).getActiveCount();
    }

    static class ELTreadFactory implements ThreadFactory {
        private final AtomicInteger mThreadNum = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "el-thread-"
                    + mThreadNum.getAndIncrement());
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }
}
