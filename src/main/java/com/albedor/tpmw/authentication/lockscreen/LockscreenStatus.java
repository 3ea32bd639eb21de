package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * The lockscreen authentication: the lockscreen key, usable for a short time after the device
 * credential was confirmed, signs the server's challenge.
 */
public interface LockscreenStatus {

    /**
     * @return whether the lockscreen key exists and is usable
     */
    boolean isAvailable();

    /**
     * Answers the given lockscreen step.
     */
    AuthStepResult authenticate(AuthStep step) throws CoreException;

    /**
     * Starts a new login with the lockscreen step and answers it.
     */
    AuthStepResult login() throws CoreException;
}
