package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Allows handling of background task succeed or failure with the same handler.
 *
 * @param <I> Type of input that were received for a background task.
 * @param <O> Type of output that was produce by the background task.
 */
@Deprecated
public interface LegacyHandler<I, O> {
    /**
     * Called in case of the task failure.
     *
     * @param input The task input.
     */
    @Deprecated
    void onFailure(I input, CoreException cause);

    /**
     * Called in case of a successful task.
     *
     * @param input The task input.
     * @param output The task output.
     */
    @Deprecated
    void onSuccess(I input, O output);
}
