/*
 * Reports whether the lockscreen key can be used and logs in with it. Any next step the server
 * returns is passed to the authenticator.
 */
package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.lockscreen.LockscreenStatus;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Logs in through the lockscreen step.
 */
public class Notifier implements LockscreenEnrollmentChecker {

    private final LockscreenStatus lockscreenStatus;
    private final AuthStepHandler authenticator;

    public Notifier(LockscreenStatus lockscreenStatus, AuthStepHandler authenticator) {
        this.lockscreenStatus = lockscreenStatus;
        this.authenticator = authenticator;
    }

    @Override
    public boolean isEnrolled() {
        // Asks the lockscreen status alone and declares no CoreException, though the interface
        // allows one.
        return lockscreenStatus.isAvailable();
    }

    @Override
    public void authenticate() throws CoreException {
        StepRunner.run(authenticator, lockscreenStatus.login());
    }
}
