package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.core.errors.CoreException;

import java.security.Signature;

/**
 * The login with the biometric key: the signature is unlocked by the biometric prompt, then signs
 * the server's challenge.
 */
public interface KeyHandler {

    /**
     * @return the signature of the biometric key, to be unlocked by the biometric prompt
     */
    Signature getSignature() throws CoreException;

    /**
     * Logs in with the unlocked signature and runs every step the server asks for.
     */
    void authenticate(Signature signature) throws CoreException;
}
