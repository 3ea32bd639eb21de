/*
 * Gates a SyncAuthFlow on biometric availability. When AuthSettings reports biometrics available,
 * the step is handed to that flow and its result is returned unchanged; otherwise the caller is
 * redirected to the step's alternative step. A missing alternative becomes an identifier error
 * rather than a result.
 */
package com.albedor.tpmw.authentication.biometric;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.biometric.AuthSettings;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.flow2.SyncAuthFlow;
import com.albedor.tpmw.core.errors.CoreException;

public class BiometricAuthFlow {
    private final SyncAuthFlow fallbackFlow;
    private final AuthSettings settings;

    public BiometricAuthFlow(SyncAuthFlow fallbackFlow, AuthSettings settings) {
        this.fallbackFlow = fallbackFlow;
        this.settings = settings;
    }

    /**
     * Builds a result that names only the next step. It throws when the previous step offers no
     * alternative, so callers never get a redirect with an absent next step.
     */
    private AuthStepResult requireAlternative(AuthStep previousStep) throws CoreException {
        final Optional<AuthStep> alternativeStep = previousStep.getAlternativeStep();
        if (!alternativeStep.isPresent())
            throw CoreException.forError(AuthErrors.identifierError()).withMessage("Biometric auth not possible, but the alternative step was not provided.").build();

        return AuthStepResult.withNextStep(alternativeStep.get());
    }

    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        // Availability is read on every call, before anything is run.
        if (settings.isBiometricAuthAvailable()) {
            return fallbackFlow.authenticate(step);
        } else {
            return requireAlternative(step);
        }
    }
}
