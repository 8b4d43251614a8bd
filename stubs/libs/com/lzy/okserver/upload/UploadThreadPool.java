// Stand-in for OkServer 1.x (no registry serves it): only the members this app calls.
package com.lzy.okserver.upload;

import com.lzy.okserver.task.ExecutorWithListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The upload threads: corePoolSize uploads at a time, the rest wait in order.
 */
public class UploadThreadPool {

    private static final int DEFAULT_CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;

    private int corePoolSize = DEFAULT_CORE_POOL_SIZE;
    private ExecutorWithListener executor;

    public synchronized ExecutorWithListener getExecutor() {
        if (executor == null) {
            final AtomicInteger count = new AtomicInteger();
            executor = new ExecutorWithListener(corePoolSize, MAX_POOL_SIZE, 1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "okserver-upload-" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return executor;
    }

    /**
     * How many uploads run at once, 1 to 5.
     */
    public synchronized void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = Math.max(1, Math.min(corePoolSize, MAX_POOL_SIZE));
        if (executor != null) {
            executor.setCorePoolSize(this.corePoolSize);
        }
    }
}
