package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Handler for failed background task.
 *
 * @param <I> type of the expected input
 */
public interface FailedHandler<I> {

    /**
     * Called in case a background task failed;
     *
     * @param input    input on which the task was called
     * @param exception thrown by the failing task.
     */
    void onFailed(I input, CoreException exception);
}
