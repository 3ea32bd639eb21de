package com.albedor.tpmw.authentication.flow;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Service interface of the auth steps processor and coordinator.
 */
public interface AuthStepHandler {

    /**
     * Processes the specified auth step.
     *
     * @param startAuthStep the start step
     * @return the result of the operation
     * @throws CoreException in case any core errors occur during processing
     */
    Optional<AuthFlowId> handle(final AuthStep startAuthStep) throws CoreException;
}
