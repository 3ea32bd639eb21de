package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Action that will be executed if a background task failed.
 */
public interface FailureCallback {

    /**
     * Called in case a task failed.
     *
     * @param exception thrown by the task.
     */
    void onFailure(CoreException exception);
}
