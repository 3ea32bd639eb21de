package com.albedor.tpmw.core.f.executor;

/**
 * Runs work on the main thread or on a background pool.
 */
public interface CombinedExecutor extends PostExecutor, FutureExecutor {

    /**
     * Runs the work on the background pool, like {@link #submit(Runnable)} without its future.
     */
    default void execute(Runnable runnable) {
        submit(runnable);
    }
}
