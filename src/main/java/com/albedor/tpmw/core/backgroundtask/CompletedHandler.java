package com.albedor.tpmw.core.backgroundtask;

/**
 * Handler for background task completed.
 */
public interface CompletedHandler<I, O> {

    /**
     * Called in case of the task if returning a result
     * @param input which was given to the executing function
     * @param result which was computed by the executing function
     */
    void onCompleted(I input, O result);
}
