/*
 * Pairs main-looper posting, inherited from HandlerExecutor, with a fixed-size thread pool that
 * receives every submit. create builds both parts, so post runs work on the main thread and submit
 * runs it in the background.
 */
package com.albedor.tpmw.core.f.executor;

import android.os.Handler;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A {@link HandlerExecutor} which additionally submits tasks to a {@link ThreadPoolExecutor}.
 */
public class BackgroundExecutor extends HandlerExecutor implements CombinedExecutor {

    private final ThreadPoolExecutor executor;

    BackgroundExecutor(final Handler handler, final ThreadPoolExecutor executor) {
        super(handler);
        this.executor = executor;
    }

    /**
     * maxThreads becomes both the core and the maximum pool size, so for example 4 gives exactly
     * four worker threads.
     */
    public static CombinedExecutor create(final int maxThreads) {
        final Handler handler = mainHandler();
        final ThreadPoolExecutor executor = createPool(maxThreads);

        return new BackgroundExecutor(handler, executor);
    }

    private static ThreadPoolExecutor createPool(final int maxThreads) {
        // With an unbounded queue the pool never grows past its core size, so extra tasks wait in
        // line instead of being rejected.
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        return new LoggingThreadPoolExecutor(maxThreads, maxThreads,
                1L, TimeUnit.SECONDS,
                queue);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
