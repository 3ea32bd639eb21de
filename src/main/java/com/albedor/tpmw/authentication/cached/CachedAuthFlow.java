/*
 * Short-circuits authentication with a stored result. The provider is asked first and a present
 * result is returned as is; otherwise the SyncAuthFlow runs the step.
 */
package com.albedor.tpmw.authentication.cached;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.flow2.SyncAuthFlow;
import com.albedor.tpmw.core.errors.CoreException;

public class CachedAuthFlow {
    private final SyncAuthFlow fallbackFlow;
    private final CachedResultProvider cache;

    public CachedAuthFlow(SyncAuthFlow fallbackFlow, CachedResultProvider cache) {
        this.fallbackFlow = fallbackFlow;
        this.cache = cache;
    }

    /**
     * Looks up a stored result for a step. An absent Optional means a miss and sends the step to
     * the fallback flow.
     */
    public interface CachedResultProvider {
        Optional<AuthStepResult> lookup(AuthStep step);
    }

    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        final Optional<AuthStepResult> cachedAuthResult = cache.lookup(step);

        if (cachedAuthResult.isPresent()) {
            return cachedAuthResult.get();
        }

        return fallbackFlow.authenticate(step);
    }
}
