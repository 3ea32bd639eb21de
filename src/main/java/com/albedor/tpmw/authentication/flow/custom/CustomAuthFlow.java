package com.albedor.tpmw.authentication.flow.custom;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.flow2.SyncAuthFlow;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Lets the configured provider answer the step; without a provider, or when it declines, the step
 * is shown on its screen.
 */
public class CustomAuthFlow {

    private final CustomAuthProvider provider;
    private final SyncAuthFlow fallbackFlow;

    /**
     * @param provider     the provider, may be null
     * @param fallbackFlow the flow that shows the step on its screen
     */
    public CustomAuthFlow(CustomAuthProvider provider, SyncAuthFlow fallbackFlow) {
        this.provider = provider;
        this.fallbackFlow = fallbackFlow;
    }

    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        if (provider != null) {
            Optional<AuthStepResult> result = provider.authenticate(step);
            if (result.isPresent()) {
                return result.get();
            }
        }
        return fallbackFlow.authenticate(step);
    }
}
