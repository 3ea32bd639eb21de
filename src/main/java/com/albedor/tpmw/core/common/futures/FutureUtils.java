/*
 * Waits on a Future for a bounded time and turns execution, interruption and timeout failures into
 * CoreException, so callers handle one checked exception type.
 */
package com.albedor.tpmw.core.common.futures;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureUtils {
    public static <T> T get(final Future<T> future) throws CoreException {
        // The default wait is 30 seconds; a future that is not done by then fails with the timeout
        // error.
        return getWithTimeout(future, 30, TimeUnit.SECONDS);
    }

    public static <T> T getWithTimeout(final Future<T> future,
                                       final int timeout,
                                       final TimeUnit unit) throws CoreException {
        final long duration = timeout;

        try {
            return future.get(duration, unit);
        } catch (ExecutionException e) {
            // A CoreException thrown by the task is unwrapped and rethrown as-is, keeping its own
            // error code; any other cause is wrapped in the generic execution error.
            if (e.getCause() instanceof CoreException) {
                throw (CoreException) e.getCause();
            } else {
                throw executionException(e);
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported with the same execution error as a failed
            // task.
            throw executionException(e);
        } catch (TimeoutException e) {
            throw timeoutException(e);
        }
    }


    private static CoreException timeoutException(final Exception e) {
        return CoreException.forError(CoreErrors.coreError101008())
                .withCause(e)
                .withMessage("Timeout occurred while executing future.")
                .build();
    }

    private static CoreException executionException(final Exception e) {
        return CoreException.forError(CoreErrors.coreError101000())
                .withCause(e)
                .withMessage("Failed to execute the future.")
                .build();
    }
}
