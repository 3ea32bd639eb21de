/*
 * Wraps the callback-based AuthFlow in a blocking call. authenticate first requires the app to be
 * in the foreground, allowing one 2000 ms grace wait. It then runs the flow with callbacks wired
 * to a WaitingCondition and blocks until the condition settles. The success value is captured in
 * an AtomicReference and returned. A cancellation becomes a custom auth error, a timeout becomes a
 * session error, and other CoreExceptions propagate.
 */
package com.albedor.tpmw.authentication.flow2;

import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.f.condition.WaitingCondition;
import com.albedor.tpmw.core.f.executor.FutureExecutor;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public class SyncAuthFlow {
    private final FutureExecutor executor;
    private final AuthFlow authFlow;
    private final ApplicationStateTracker appState;

    /**
     * Initialize a new SyncAuthFlow.
     *
     * @param executor  See {@link SyncAuthFlow#executor}
     * @param authFlow  See {@link SyncAuthFlow#authFlow}
     * @param appState  See {@link SyncAuthFlow#appState}
     */
    public SyncAuthFlow(
            final FutureExecutor executor,
            final AuthFlow authFlow,
            final ApplicationStateTracker appState
    ) {
        this.executor = executor;
        this.authFlow = authFlow;
        this.appState = appState;
    }

    /**
     * The predicate accepts every value, so whatever arrives through setResult is stored in the
     * reference shared with authenticate. The AtomicReference lets a value written on another
     * thread be read by the waiting thread.
     */
    private WaitingCondition<AuthStepResult> createCallback(AtomicReference<AuthStepResult> callbackValue) {
        return WaitingCondition.<AuthStepResult>builder(executor)
                .condition(value -> {
                    callbackValue.set(value);
                    return true;
                }).build();
    }

    /**
     * There are at most two state checks separated by one wait. A backgrounded app therefore
     * delays the call by about two seconds before the credential error is thrown.
     */
    private void ensureForeground() throws CoreException {
        if (!appState.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND)) {
            /*
             * The app might reach the foreground state a moment later, so wait once
             * before returning an error.
             */
            waitBeforeRetry();

            if (!appState.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND)) {
                throw CoreException.forError(AuthErrors.credentialError())
                        .withMessage("Cannot perform navigation auth flow if the app is not in foreground.")
                        .build();
            }
        }
    }

    /**
     * Restores the interrupt flag before converting the interruption, so code further up can still
     * see that the thread was interrupted.
     */
    private void waitBeforeRetry() throws CoreException {
        try {
            TimeUnit.MILLISECONDS.sleep(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw CoreException.forError(CoreErrors.coreError101000()).withCause(e).build();
        }
    }

    private void awaitResult(WaitingCondition<AuthStepResult> callback) throws CoreException {
        try {
            callback.await();
        } catch (CoreException e) {
            // Translate a cancellation into an authentication error:
            if (e.getError().equals(CoreErrors.coreError101013())) {
                throw CoreException.forError(AuthErrors.customError())
                        .withMessage("User is not authenticated, because auth process has been canceled.")
                        .withCause(e)
                        .build();
            } else {
                throw e;
            }
        } catch (TimeoutException e) {
            throw CoreException.forError(AuthErrors.sessionError())
                    .withMessage("A timeout occurred.")
                    .withCause(e)
                    .build();
        }
    }

    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        ensureForeground();

        final AtomicReference<AuthStepResult> authStepResult = new AtomicReference<>();
        final WaitingCondition<AuthStepResult> callback = createCallback(authStepResult);
        // Method references map the three AuthFlow callbacks onto the condition: success sets its
        // result, cancel cancels it, and an error marks it as failed.
        authFlow.run(step, callback::setResult, callback::cancel, callback::setFailure);
        awaitResult(callback);

        return authStepResult.get();
    }
}
