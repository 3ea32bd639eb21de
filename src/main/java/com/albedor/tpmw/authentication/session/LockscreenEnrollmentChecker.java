package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * The login with the lockscreen key.
 */
public interface LockscreenEnrollmentChecker {

    /**
     * @return whether the lockscreen key is enrolled and usable
     */
    boolean isEnrolled() throws CoreException;

    /**
     * Logs in with the lockscreen key and runs every step the server asks for.
     */
    void authenticate() throws CoreException;
}
