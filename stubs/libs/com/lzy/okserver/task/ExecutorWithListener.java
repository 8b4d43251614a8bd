// Stand-in for OkServer 1.x (no registry serves it): only the members this app calls.
package com.lzy.okserver.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread pool that tells its listeners, once on the main thread, when every task it was given
 * has run.
 */
public class ExecutorWithListener extends ThreadPoolExecutor {

    private final List<OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<>();
    /** Tasks given and not yet run to the end. */
    private final AtomicInteger unfinished = new AtomicInteger();
    /** Tasks given so far. */
    private final AtomicLong given = new AtomicLong();
    /** The value of given when the listeners were last told (main thread only). */
    private long givenAtLastEnd;

    public ExecutorWithListener(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void execute(Runnable command) {
        unfinished.incrementAndGet();
        given.incrementAndGet();
        try {
            super.execute(command);
        } catch (RuntimeException e) {
            unfinished.decrementAndGet();
            throw e;
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (unfinished.decrementAndGet() == 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyAllTaskEnd();
                }
            });
        }
    }

    /**
     * Tasks may have been given while this was on its way to the main thread (a batch added in a
     * loop can drain after its first task), or an earlier drain may already have told this batch.
     */
    private void notifyAllTaskEnd() {
        long count = given.get();
        if (unfinished.get() != 0 || count == givenAtLastEnd) {
            return;
        }
        givenAtLastEnd = count;
        for (OnAllTaskEndListener listener : listeners) {
            listener.onAllTaskEnd();
        }
    }

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
