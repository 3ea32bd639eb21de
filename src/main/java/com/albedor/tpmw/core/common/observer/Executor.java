package com.albedor.tpmw.core.common.observer;

/**
 * An {@link Executor} is used to execute a certain {@link Runnable}. This execution could be done
 * synchronously, asynchronously or even on another {@link Thread}.
 */
public interface Executor {
    /**
     * Execute the given {@link Runnable}.
     * @param runnable The {@link Runnable} to execute.
     */
    void execute(Runnable runnable);
}
