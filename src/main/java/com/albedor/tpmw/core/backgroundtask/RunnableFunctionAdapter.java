package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Turns a {@link ThrowingRunnable} to a {@link ThrowingFunction} by accepting any argument
 * and always returning {@code null}.
 */
public final class RunnableFunctionAdapter implements ThrowingFunction {
    public final ThrowingRunnable runnable;

    public RunnableFunctionAdapter(ThrowingRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object apply(Object o) throws CoreException {
        // The argument is ignored, so any task input is accepted and dropped.
        runnable.execute();
        return null;
    }
}
