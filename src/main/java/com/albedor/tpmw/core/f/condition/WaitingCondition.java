package com.albedor.tpmw.core.f.condition;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.f.executor.FutureExecutor;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a condition for waiting.
 *
 * @param <I> the type of the input for the condition.
 */
public abstract class WaitingCondition<I> {

    /**
     * A null result never satisfies the condition; the predicate is evaluated only on non-null
     * values.
     */
    private AtomicReference<I> result = new AtomicReference<>();
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private final AtomicReference<CoreException> failure = new AtomicReference<>();

    /**
     * The executor runs the blocking wait; it must have a free thread, or await() stalls until one
     * frees up.
     */
    public static <I> Builder<I> builder(FutureExecutor executor) {
        return new ConditionWaiter.Builder<I>()
                        .setExecutor(executor);
    }

    public abstract Predicate2<I> getCondition();
    public abstract FutureExecutor getExecutor();
    public abstract int getTimeout();

    /**
     * @return True if the waiting is cancelled.
     */
    private boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Checked before the failure, so cancellation takes precedence when both are set.
     */
    private void throwIfCancelled() throws CoreException {
        if (cancelled.get()) {
            throw CoreException.forError(CoreErrors.coreError101013())
                    .setMessage("Condition waiting has been canceled.")
                    .build();
        }
    }

    private void throwIfFailed() throws CoreException {
        if (failure.get() != null) {
            throw failure.get();
        }
    }

    /**
     * @return True if the condition is met.
     */
    private boolean isConditionMet() {
        I value = result.get();
        return value != null && getCondition().test(value);
    }

    /**
     * @return True if the action failed.
     */
    private boolean hasFailed() {
        return failure.get() != null;
    }

    /**
     * Always throws; it never returns normally.
     */
    private void fail(Exception e) throws CoreException {
        throw CoreException.forError(CoreErrors.coreError101000())
                .setCause(e)
                .setMessage("Failed waiting for task.")
                .build();
    }

    /**
     * Runs on an executor thread; each setter call wakes it to recheck all three exit conditions.
     */
    private Boolean awaitCondition() throws Exception {

        synchronized (this) {
            while (!isConditionMet() && !isCancelled() && !hasFailed()) {
                wait();
            }
        }

        // The value is ignored; completion is the only signal.
        return true;
    }

    /**
     * Cancels the waiting if one is running.
     */
    public void cancel() {
        synchronized (this) {
            cancelled.compareAndSet(false, true);
            notify();
        }
    }

    /**
     * Finishes waiting with failure.
     *
     * @param failure The exception that caused finishing.
     */
    public void setFailure(CoreException failure) {
        // Only one waiting thread is woken per call.
        synchronized (this) {
            this.failure.set(failure);
            notify();
        }
    }

    /**
     * Sets result.
     *
     * @param result The result for the condition.
     */
    public void setResult(I result) {
        synchronized (this) {
            this.result.set(result);
            notify();
        }
    }

    /**
     * Makes the current thread wait until the condition is met/failed or the waiting is cancelled.
     *
     * @throws CoreException    if the waiting failed or it is cancelled.
     * @throws TimeoutException if the waiting times out.
     */
    public void await() throws CoreException, TimeoutException {
        // Blocks the calling thread, so it must not be called on the main thread if that thread
        // also delivers the result.
        Preconditions.checkNotNull(getCondition(), "WaitingCondition must be set");

        FutureTask<Boolean> task = new FutureTask<>(this::awaitCondition);
        Future<?> f = getExecutor().submit(task);

        try {
            // Zero or negative means no limit; positive values are seconds.
            if (getTimeout() <= 0) {
                f.get();
            } else {
                // A TimeoutException reaches the caller directly, and the wait task keeps its pool
                // thread until cancel, setResult or setFailure wakes it.
                f.get(getTimeout(),TimeUnit.SECONDS);
            }
            task.get();
            throwIfCancelled();
            throwIfFailed();
        }
        catch (InterruptedException | ExecutionException e) {
            // Interruption and task errors both surface as a CoreException with the original as
            // its cause.
            fail(e);
        }
    }

    /**
     * The condition predicate.
     *
     * @param <I> the type of the input for the predicate.
     */
    public interface Predicate2<I> {
        boolean test(I i);
    }

    /**
     * A builder for {@link WaitingCondition}.
     *
     * @param <I> the type of the input for the condition.
     */
    public static abstract class Builder<I> {

        /**
         * Sets waiting timeout to 0 (= no timeout) and condition.
         *
         * @param cond the waiting condition.
         */
        public Builder<I> condition(Predicate2<I> cond) {
            return setTimeout(0)
                    .setCondition(cond);
        }

        abstract Builder<I> setCondition(Predicate2<I> cond);

        abstract Builder<I> setTimeout(int timeout);

        /**
         * Builds a {@link WaitingCondition}.
         *
         * @return the instance of {@link WaitingCondition} specified by this builder.
         */
        public abstract WaitingCondition<I> build();
    }

}
