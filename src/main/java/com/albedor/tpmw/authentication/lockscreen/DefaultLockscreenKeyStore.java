/*
 * Enrolls and removes the lockscreen signing key through the shared EnrolledKey steps, adding only
 * the lockscreen enrollment request, its use case and the key name used in logs.
 */
package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.key.EnrolledKey;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.EnrollLockscreenRequestV2;

/**
 * Enrolls the lockscreen key at the server; a failed enrollment removes the key again.
 */
public class DefaultLockscreenKeyStore extends EnrolledKey implements LockscreenKeyStore {

    /**
     * Use case of the flow id that each enrollment runs under, paired with a new random id.
     */
    private static final String ENROLL_USE_CASE = "LOCKSCREEN_ENROLL";

    public DefaultLockscreenKeyStore(EnrollLockscreenRequestV2 request, SigningKeyManager keyManager,
                                     AuthStepHandler authenticator) {
        super(request, keyManager, authenticator, ENROLL_USE_CASE, "lockscreen");
    }
}
