package com.albedor.tpmw.core.backgroundtask;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.f.executor.CombinedExecutor;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Representation of a background worker that may fail by throwing a {@link CoreException}
 * or any {@link RuntimeException}.
 *
 * @param <I> Background task input.
 * @param <O> Background task output.
 */
public final class BackgroundTask<I, O> {
    /**
     * Background task action.
     */
    private ThrowingFunction<I, O> action;
    /**
     * When this is unset, execute() falls back to defaultExecutor.
     */
    private CombinedExecutor executor;

    private CompletedHandler<I, O> completedHandler;
    private FailedHandler<I> failedHandler;

    /**
     * When set, it receives both outcomes, and execute() requires completedHandler and
     * failedHandler to stay null.
     */
    @Deprecated
    private LegacyHandler<I, O> legacyHandler;

    private I input;

    /**
     * Static and shared by every task. execute() reads it only for tasks without their own
     * executor.
     */
    private static CombinedExecutor defaultExecutor = null;

    /**
     * Use {@link #of(ThrowingFunction)} and its overloads to create a task.
     *
     * @param action The action that the task is running in a background thread.
     */
    /* default */ BackgroundTask(ThrowingFunction<I, O> action) {
        this.action = action;
    }

    /**
     * Uses the legacy handler if one is set; otherwise failedHandler, which execute() has checked
     * to be non-null.
     */
    private void notifyFailure(CoreException err) {
        if (legacyHandler == null) {
            failedHandler.onFailed(input, err);
        } else {
            legacyHandler.onFailure(input, err);
        }
    }

    /**
     * Sets the default executor for background tasks.
     *
     * @param executor The default executor.
     */
    public static void setDefaultExecutor(CombinedExecutor executor) {
        defaultExecutor = executor;
    }

    /**
     * Creates a new background task that is of {@link ThrowingFunction} type.
     *
     * @param action   The action
     * @param <I>      Type of input to the function.
     * @param <O>      Type of the output produced by the function.
     * @return A new background worker.
     */
    public static <I, O> BackgroundTask<I, O> of(ThrowingFunction<I, O> action) {
        // A null action fails here with NullPointerException instead of later in execute().
        Preconditions.checkNotNull(action, "Action missing.");
        return new BackgroundTask<I, O>(action);
    }

    /**
     * Creates a new background task that is of {@link ThrowingSupplier} type.
     *
     * @param action The action
     * @param <O>    Type of the output produced by the supplier.
     * @return A new background worker.
     */
    public static <O> BackgroundTask<Void, O> ofSupplier(ThrowingSupplier<O> action) {
        Preconditions.checkNotNull(action, "Action missing.");
        // The Void input is ignored, so no setInput call is needed.
        return BackgroundTask.of(i -> action.execute());
    }

    /**
     * Creates a new background task that is of {@link ThrowingRunnable} type.
     *
     * @param runnable The action
     * @return A new background worker.
     */
    public static BackgroundTask<Void, Void> ofRunnable(ThrowingRunnable runnable) {
        Preconditions.checkNotNull(runnable, "Action missing.");

        // Runnable doesn't accept any parameters and doesn't return anything;
        // therefore it can be converted to a function by returning null.
        return BackgroundTask.of(new RunnableFunctionAdapter(runnable));
    }

    /**
     * Creates a new background task that is of {@link ThrowingConsumer} type.
     *
     * @param consumer The consumer action
     * @param <I> Type of the input accepted by the consumer.
     * @return A new background worker.
     */
    public static <I> BackgroundTask<I, Void> ofConsumer(ThrowingConsumer<I> consumer) {
        Preconditions.checkNotNull(consumer, "Action missing.");

        // Consumers do not return anything, so the void result is simulated by a null.
        return BackgroundTask.of(new ConsumerFunctionAdapter(consumer));
    }

    /**
     * Every outcome, success, CoreException or unchecked crash, is handed to executor.post instead
     * of calling a handler here.
     */
    private void runInBackground() {
        try {
            O result = action.apply(this.input);
            executor.post(() -> deliverResultUnchecked(result));
        } catch (CoreException error) {
            executor.post(() -> deliverFailure(error));
        } catch (RuntimeException e) {
            // Unchecked exceptions are wrapped with the unexpected-error code, so failure handlers
            // only ever receive a CoreException.
            CoreException exception = CoreException.forError(CoreErrors.unexpectedError())
                    .withMessage("Crash happened in background task.").withCause(e).build();
            executor.post(() -> deliverCrash(exception));
        }
    }

    /**
     * Restores the type of the value action.apply returned; the cast is unchecked because of
     * erasure.
     */
    private void deliverResultUnchecked(Object result) {
        @SuppressWarnings("unchecked")
        O typed = (O) result;
        deliverResult(typed);
    }

    private void deliverFailure(CoreException exception) {
        notifyFailure(exception);
    }

    private void deliverCrash(CoreException exception) {
        notifyFailure(exception);
    }

    private void deliverResult(O result) {
        if (legacyHandler == null) {
            completedHandler.onCompleted(input, result);
        } else {
            legacyHandler.onSuccess(this.input, result);
        }
    }

    /**
     * Sets the failure output handler. Must not be combined with a legacy handler.
     *
     * @param failureOutputHandler The output handler to execute.
     * @return {@code this}.
     */
    public BackgroundTask<I, O> setFailedHandler(FailedHandler<I> failureOutputHandler) {
        this.failedHandler = failureOutputHandler;
        return this;
    }

    /**
     * Sets the failure callback handler. Must not be combined with a legacy handler.
     *
     * @param failureCallback The output handler to execute.
     * @return {@code this}.
     */
    public BackgroundTask<I, O> setFailureCallback(FailureCallback failureCallback) {
        // Drops the input. It shares the field with setFailedHandler, so whichever is called last
        // wins.
        this.failedHandler = (unused, exception) -> failureCallback.onFailure(exception);
        return this;
    }

    /**
     * Executes the background task. At least one executor and the output handlers or legacy handler
     * must be given for the call to succeed.
     *
     * @throws NullPointerException Thrown in case of a missing action, handler or executor.
     * @throws IllegalArgumentException Thrown in case of illegal handler combinations.
     */
    public void execute() {
        // All handler checks run before anything is submitted, so a misconfigured task throws in
        // the calling thread and never runs.
        Preconditions.checkNotNull(this.action, "Action missing.");

        if (legacyHandler == null) {
            Preconditions.checkNotNull(completedHandler, "Completed output handler missing.");
            Preconditions.checkNotNull(failedHandler, "Failed output handler missing.");
        } else {
            // Mixing the legacy handler with the newer handlers is rejected with
            // IllegalArgumentException rather than one silently winning.
            Preconditions.checkArgument(completedHandler == null,
                    "Cannot combine CompletedHandler and BackgroundOutputHandler");
            Preconditions.checkArgument(failedHandler == null,
                    "Cannot combine FailedHandler and BackgroundOutputHandler");
        }

        // No executor was given so we must use the default executor.
        if (this.executor == null) {
            // The default is copied into this task, so a later setDefaultExecutor does not affect
            // this task, even on a repeated execute().
            this.executor = defaultExecutor;
            Preconditions.checkNotNull(this.executor, "Executor is missing because "
                    + "neither a specific nor a default executor is set.");
        }

        // Only runInBackground is submitted; the handlers are reached from there through post.
        this.executor.submit(this::runInBackground);
    }

    /**
     * Executes the background task on the provided executor. At least one of the output handlers
     * or legacy handler must be given for the call to succeed.
     *
     * @param executor Executor that will host the task.
     */
    public void executeOn(CombinedExecutor executor) {
        // The executor stays set on this task, so it is also used by later execute() calls.
        this.useExecutor(executor).execute();
    }

    /**
     * Sets the input for the background task.
     *
     * @param input Input object.
     * @return {@code this}.
     */
    public BackgroundTask<I, O> setInput(I input) {
        this.input = input;
        return this;
    }

    /**
     * Sets a particular executor for running the background task.
     *
     * @param executor The executor.
     * @return {@code this}.
     */
    public BackgroundTask<I, O> useExecutor(CombinedExecutor executor) {
        this.executor = executor;
        return this;
    }

    /**
     * Sets the handler that will be executed when the task was successfully executed.
     *
     * @param completedHandler The output handler to execute.
     * @return {@code this}.
     */
    public BackgroundTask<I, O> setCompletedHandler(CompletedHandler<I, O> completedHandler) {
        this.completedHandler = completedHandler;
        return this;
    }

    /**
     * Sets the callback handler that will be executed when the task was successfully executed.
     *
     * @param completedCallback The output handler to execute.
     * @return {@code this}.
     */
    public BackgroundTask<I, O> setCompletedCallback(CompletedCallback<O> completedCallback) {
        // Wraps the callback in a CompletedHandler that ignores the input. It replaces any
        // completed handler, callback or action set earlier.
        this.completedHandler = (unused, result) -> completedCallback.onResult(result);
        return this;
    }

    /**
     * Sets the action that will be executed when the task was successfully executed.
     *
     * @param completionCallback The output handler to execute.
     * @return {@code this}.
     */
    public BackgroundTask<I, O> setCompletedAction(CompletionCallback completionCallback) {
        // The result is discarded and only completion is signalled. It replaces any completed
        // handler set earlier.
        this.completedHandler = (unused, result) -> completionCallback.onComplete();
        return this;
    }

}
