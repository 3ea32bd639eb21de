package com.albedor.tpmw.core.f.executor;

/**
 * Runs work on the main thread or on a background pool.
 */
public interface CombinedExecutor extends PostExecutor, FutureExecutor {
}
