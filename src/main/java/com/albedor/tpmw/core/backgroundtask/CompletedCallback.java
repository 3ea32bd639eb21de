package com.albedor.tpmw.core.backgroundtask;

/**
 * Handler for background task completed.
 */
public interface CompletedCallback<O> {

    /**
     * Called in case of the task if returning a result
     * @param result which was computed by the executing function
     */
    void onResult(O result);
}
