package com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.request.BiometricAuthRequest;

import java.security.Signature;

/**
 * Interface to show a biometric prompt specific to the platform.
 */
public interface BiometricPrompt2 {

    /**
     * Shows the specific biometric prompt.
     */
    void authenticate(Signature signature) throws CoreException;

    /**
     * Retrieves the biometric auth request to be performed.
     */
    Optional<BiometricAuthRequest> getRequest();

    /**
     * Cancels the biometric prompt.
     */
    void cancel() throws CoreException;
}
