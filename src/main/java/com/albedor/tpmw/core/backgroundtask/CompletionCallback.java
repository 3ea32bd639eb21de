package com.albedor.tpmw.core.backgroundtask;

/**
 * Action that will be executed after a background task completed successfully.
 */
public interface CompletionCallback {

    /**
     * Called in case of the task is completed
     */
    void onComplete();
}
