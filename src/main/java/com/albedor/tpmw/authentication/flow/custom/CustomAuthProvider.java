package com.albedor.tpmw.authentication.flow.custom;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Answers a step of a kind the app defines itself, without a screen.
 */
public interface CustomAuthProvider {

    /**
     * @return the result, or absent when the step is to be shown on its screen
     */
    Optional<AuthStepResult> authenticate(AuthStep step) throws CoreException;
}
