/*
 * Hands out the biometric signature to be unlocked by the prompt. It then logs in with the
 * unlocked signature and passes any next step to the authenticator, so getSignature comes before
 * authenticate.
 */
package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.biometric.AuthSettings;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.core.errors.CoreException;

import java.security.Signature;

/**
 * Logs in through the biometric step.
 */
public class DefaultKeyHandler implements KeyHandler {

    private final AuthSettings biometricAuth;
    private final AuthStepHandler authenticator;

    public DefaultKeyHandler(AuthSettings biometricAuth, AuthStepHandler authenticator) {
        this.biometricAuth = biometricAuth;
        this.authenticator = authenticator;
    }

    @Override
    public Signature getSignature() throws CoreException {
        return biometricAuth.getBiometricSignature();
    }

    @Override
    public void authenticate(Signature signature) throws CoreException {
        // Nothing is remembered here; the login only runs the step chain.
        StepRunner.run(authenticator, biometricAuth.login(signature));
    }
}
