package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

import java.security.Signature;

/**
 * The biometric authentication: the biometric key signs the server's challenge with a signature
 * that the biometric prompt unlocked.
 */
public interface AuthSettings {

    /**
     * @return whether the biometric key exists and is usable
     */
    boolean isBiometricAuthAvailable();

    /**
     * @return the signature of the biometric key, to be unlocked by the biometric prompt
     */
    Signature getBiometricSignature() throws CoreException;

    /**
     * Answers the given biometric step.
     */
    AuthStepResult authenticate(AuthStep step, Signature signature) throws CoreException;

    /**
     * Starts a new login with the biometric step and answers it.
     */
    AuthStepResult login(Signature signature) throws CoreException;
}
