/*
 * Hands a runnable off to run later, with no handle on its result.
 */
package com.albedor.tpmw.core.f.executor;

public interface PostExecutor {
    void post(final Runnable runnable);
}
