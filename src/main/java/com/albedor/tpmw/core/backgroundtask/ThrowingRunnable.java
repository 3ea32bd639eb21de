package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Throwing version of {@link Runnable}.
 */
public interface ThrowingRunnable {
    /**
     * Body of the runnable that can throw an exception.
     */
    void execute() throws CoreException;
}
