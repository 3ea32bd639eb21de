package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Throwing alternative to {@link java.util.function.Function}.
 */
public interface ThrowingFunction<I, O> {
    /**
     * Applies the function to the input and returns a result.
     *
     * @param input An input.
     * @return An output.
     * @throws CoreException Thrown to indicate a runtime error.
     */
    O apply(I input)
            throws CoreException;
}
