/*
 * Gates a SyncAuthFlow on lockscreen availability. If LockscreenStatus reports it available, the
 * step runs through that flow and its result is returned. Otherwise the result only redirects to
 * the step's alternative step.
 */
package com.albedor.tpmw.authentication.lockscreen;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.flow2.SyncAuthFlow;
import com.albedor.tpmw.authentication.lockscreen.LockscreenStatus;
import com.albedor.tpmw.core.errors.CoreException;

public class LockscreenAuthFlow {
    private final SyncAuthFlow fallbackFlow;
    private final LockscreenStatus lockscreenStatus;

    public LockscreenAuthFlow(SyncAuthFlow fallbackFlow, LockscreenStatus lockscreenStatus) {
        this.fallbackFlow = fallbackFlow;
        this.lockscreenStatus = lockscreenStatus;
    }

    /**
     * Throws an identifier error when the step has no alternative, so the caller never receives a
     * redirect without a next step.
     */
    private AuthStepResult requireAlternative(AuthStep step) throws CoreException {
        final Optional<AuthStep> alternativeStep = step.getAlternativeStep();
        if (!alternativeStep.isPresent())
            throw CoreException.forError(AuthErrors.identifierError())
                    .withMessage("Lockscreen auth was not possible, but no alternative step was provided.")
                    .build();

        return AuthStepResult.withNextStep(alternativeStep.get());
    }

    /**
     * Availability is read on every call, so a change in lockscreen status applies from the next
     * step on.
     */
    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        if (lockscreenStatus.isAvailable()) {
            return fallbackFlow.authenticate(step);
        } else {
            return requireAlternative(step);
        }
    }
}
