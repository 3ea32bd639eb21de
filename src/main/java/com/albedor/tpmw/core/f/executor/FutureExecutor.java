package com.albedor.tpmw.core.f.executor;

import java.util.concurrent.Future;

/**
 * The interface for executors for handling {@link Future}.
 */
public interface FutureExecutor {
    /**
     * Returns a handle the caller can block on or cancel.
     */
    Future<?> submit(final Runnable runnable);
}
