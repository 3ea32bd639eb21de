package com.albedor.tpmw.authentication.push;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * The push authentication: the login is confirmed on a device that received the push, and the app
 * waits for that confirmation.
 */
public interface PasswordLogin {

    /**
     * Waits for the confirmation of the given push step.
     *
     * @return the result, with the next step if the server asks for one
     * @throws CoreException when the confirmation does not come within the login timeout
     */
    AuthStepResult authenticate(AuthStep step) throws CoreException;
}
