package com.albedor.tpmw.authentication.flow;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An AuthCordinator ensures that only one auth operation at a time is running.
 *
 * <p/>If multiple concurrent auth calls are made. The first call performs the actual auth and the exception are forwared.
 * The other pending operations are detected and blocked till the first pending auth was finished. Then
 * they return absent.
 */
public class AuthCoordinator implements AuthStepHandler {

    /**
     * The logger to log to.
     */
    private final Logger logger = LoggerFactory.getLogger(AuthCoordinator.class);

    /**
     * The delegate authentication step handler.
     */
    private final AuthStepHandler delegate;

    /**
     * The used semaphore for concurrent control.
     */
    private final Semaphore semaphore;

    /**
     * The count of the pending auth tasks (includes the one being performed plus the waiting ones)
     */
    private final AtomicInteger waiterCount;

    /**
     * Creates a new auth coordinator for the specified receive handler.
     *
     * @param delegate the delegate receive handler.
     */
    public AuthCoordinator(final AuthStepHandler delegate) {
        this.delegate = delegate;
        // Starting with zero permits means every waiter blocks in acquire() until releaseWaiter
        // hands out a permit.
        this.semaphore = new Semaphore(0);
        // The count includes the running call plus all blocked ones. It is 0 only when no call is
        // inside handle().
        this.waiterCount = new AtomicInteger(0);
    }

    /**
     * Releases a waiter from the pending auth operations.
     *
     * <p/>This either releases the next pending operation or if the current operation was the last one,
     * it drains all potential remaining permits.
     *
     * <p/>This is a synchronized operation in order to avoid conflicts with {@link #registerWaiter()}.
     */
    private void releaseWaiter() {
        // Both register and release lock on waiterCount, so reading the count and changing permits
        // happen together. Example: A runs while B and C wait, giving a count of 3. When A
        // finishes the count drops to 2 and one permit wakes B. B's finally drops it to 1 and
        // wakes C. C drops it to 0 and drains.
        synchronized (waiterCount) {
            // Check if there are more waiters.
            if (waiterCount.decrementAndGet() > 0) {
                // Release the next waiter.
                semaphore.release();
            } else {
                // In this case the last one is finished so
                // no more waiters need to be resumed and all remaining permits can be removed.
                logger.debug("Last waiter. Resetting all permits to 0.");
                // Draining keeps leftover permits from letting a later waiter pass acquire()
                // without waiting for the call that is running then.
                semaphore.drainPermits();
            }
        }
    }

    /**
     * Logs the interruption, restores the interrupt flag and creates the matching exception.
     *
     * @param e the interruption
     * @return the exception to throw
     */
    private CoreException interruptedError(InterruptedException e) {
        logger.error("Failed to block auth coordinations. Waiting thread has been interrupted.", e);
        // Restoring the interrupt flag lets callers higher up still see that the thread was
        // interrupted.
        Thread.currentThread().interrupt();
        return CoreException.forError(CoreErrors.threadInterruptedError())
                .withMessage("Failed to block auth coordinations. Waiting thread has been interrupted.")
                .withCause(e)
                .build();
    }

    /**
     * Registers a new waiter and checks if there is another one already waiting.
     *
     * @return true if a waiter was already registered, otherwise false.
     */
    private boolean registerWaiter() {
        // The increment and the first-caller test share the lock with releaseWaiter, so the count
        // seen here matches the permit state.
        synchronized (waiterCount) {
            // Update the waiter count
            final int waiterIndex = waiterCount.incrementAndGet();

            // Check if that's the first waiter or not.
            return waiterIndex > 1;
        }
    }

    /**
     * Handles the specified auth step.
     *
     * <p/>The first invocation of this method will pass the auth step on to the receive handler.
     *
     * <p/>All subsequent invocation are queued and blocked till all running or pending
     * ones have been completed.
     *
     * <p/>When a call has been completed, either due to an exception or because no further next step
     * is available, then the next pending call is released and returns absent.
     *
     * @param authStep the auth step
     * @return the result of the operation
     * @throws CoreException in case any core error occurs during processing
     * @see #releaseWaiter()
     * @see #registerWaiter()
     */
    @Override
    public Optional<AuthFlowId> handle(final AuthStep authStep) throws CoreException {

        logger.debug("Coordinating auth step '{}'.", authStep);

        // The finally block runs on every path, including delegate exceptions and interruption, so
        // each call decrements the count exactly once.
        try {
            // Check if an waiter is already registered, and return accordingly before performing the authentication.
            if (registerWaiter()) {

                // Only the call that found the count at 1 delegates; every later concurrent call
                // waits here instead.
                logger.debug("Auth already ongoing.");

                // Now wait till this operation can continue
                semaphore.acquire();

                // In this case the other receive operation finished and
                // either produced an exception or further next step.

                logger.debug("Auth already done.");

                // A woken waiter never runs its own step and returns absent, whether the running
                // call succeeded or threw.
                return Optional.absent();
            }

            // Only the first registered caller reaches this point. Its result or exception is
            // returned to it alone.
            logger.debug("Auth started.");

            // Delegate the auth and return received result.
            final Optional<AuthFlowId> result = delegate.handle(authStep);

            logger.debug("Auth finished.");

            // Return result.
            return result;

        } catch (InterruptedException e) {

            // The auth operation has been interrupted somehow.
            // So return accordingly with an appropriate error.
            throw interruptedError(e);

        } finally {

            // Make sure to release the one waiter
            releaseWaiter();
        }
    }
}
