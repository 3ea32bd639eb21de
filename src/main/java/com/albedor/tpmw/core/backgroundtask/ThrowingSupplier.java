package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Throwing variant of {@link java.util.function.Supplier}.
 */
public interface ThrowingSupplier<O> {
    /**
     * Implemented to run the background task.
     *
     * @return Result of the background task.
     * @throws CoreException Thrown from the background task.
     */
    O execute() throws CoreException;
}
