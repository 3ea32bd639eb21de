package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Throwing variant of {@link java.util.function.Consumer}.
 *
 * @param <I> Type of input to the consumer.
 */
public interface ThrowingConsumer<I> {
    /**
     * Accepts an input but doesn't produce any output.
     *
     * @param input Input to process.
     * @throws CoreException Indicates runtime error.
     */
    void accept(I input) throws CoreException;
}
