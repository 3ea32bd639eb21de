package com.albedor.tpmw.authentication.verification;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.VerificationData;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Verifies the secret values that a step asks for at run time.
 */
public interface VerificationManager {

    /**
     * @param step the step asking for the values
     * @param data the values the user typed
     * @return the result of the step, with the next step if the server asks for one
     */
    AuthStepResult verify(AuthStep step, VerificationData data) throws CoreException;
}
