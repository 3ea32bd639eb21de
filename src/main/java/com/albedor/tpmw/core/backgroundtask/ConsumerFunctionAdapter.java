package com.albedor.tpmw.core.backgroundtask;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Adapts a {@link ThrowingConsumer} to a {@link ThrowingFunction}.
 *
 * Since the consumer does not produce any result, the function will always
 * return {@code null}.
 */
public final class ConsumerFunctionAdapter implements ThrowingFunction {
    public final ThrowingConsumer consumer;

    public ConsumerFunctionAdapter(ThrowingConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final Object apply(Object i) throws CoreException {
        // The input is passed through unchanged. A CoreException from the consumer propagates to
        // the caller of apply().
        consumer.accept(i);
        return null;
    }
}
