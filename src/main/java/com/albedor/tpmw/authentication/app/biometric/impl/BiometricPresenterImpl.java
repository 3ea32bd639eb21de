/*
 * Runs biometric authentication in two background phases and reports each to the view. On creation
 * the presenter fetches the biometric signature from the auth settings and shows it. authenticate
 * then authenticates the configured step with a signature handed back by the view. Success shows
 * the step result; either failure shows the step's alternative when one exists, and otherwise the
 * error.
 */
package com.albedor.tpmw.authentication.app.biometric.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.biometric.BiometricPresenter;
import com.albedor.tpmw.authentication.app.biometric.BiometricView;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.biometric.AuthSettings;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BiometricPresenterImpl extends BiometricPresenter {

    private final Logger logger = LoggerFactory.getLogger(BiometricPresenterImpl.class);

    /**
     * Step being authenticated; its optional alternative decides how failures are shown.
     */
    private final AuthStep alternative;
    /**
     * Supplies the biometric signature and performs the authentication for the step.
     */
    private final AuthSettings authenticator;

    BiometricPresenterImpl(AuthStep alternative, AuthSettings authenticator) {
        this.alternative = alternative;
        this.authenticator = authenticator;
    }

    public static BiometricPresenter create(AuthStep alternative, AuthSettings authenticator) {
        return new BiometricPresenterImpl(alternative, authenticator);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Starts the signature fetch during creation; authenticate receives its signature as a
        // parameter, so it does not rely on this fetch having finished.
        loadSignature();
    }

    @Override
    public void authenticate(Signature signature) {
        logger.debug("Authenticating with biometrics.");

        runWithView(BiometricView::showLoading);
        BackgroundTask.ofSupplier(() -> performAuthentication(signature))
                .setCompletedCallback(this::onAuthenticated)
                .setFailureCallback(this::onAuthFailed)
                .execute();
    }

    /**
     * Always authenticates the step this presenter was built with, never one chosen by the view.
     */
    private AuthStepResult performAuthentication(Signature signature) throws CoreException {
        return authenticator.authenticate(alternative, signature);
    }

    private void loadSignature() {
        logger.debug("Loading biometric signature");

        BackgroundTask.ofSupplier(authenticator::getBiometricSignature)
                .setCompletedCallback(this::onSignatureFetched)
                .setFailureCallback(this::onSignatureFailed)
                .execute();
    }

    private void onAuthenticated(AuthStepResult result) {
        logger.debug("Authentication completed successfully.");
        runWithView(it -> it.showSuccess(result));
    }

    /**
     * Example: if the step has an alternative, a failed authentication sends the user to that
     * alternative instead of showing the error; the exception is logged either way.
     */
    private void onAuthFailed(CoreException exception) {
        Optional<AuthStep> alternativeStep = this.alternative.getAlternativeStep();
        if (alternativeStep.isPresent()) {
            logger.warn("Authentication failed. Continue with alternative step.", exception);
            runWithView(it -> it.showAlternative(alternativeStep.get()));
        } else {
            logger.warn("Authentication failed.", exception);
            runWithView(it -> it.showError(exception));
        }
    }

    private void onSignatureFetched(Signature signature) {
        logger.debug("Biometric signature fetched.");
        runWithView(it -> it.showSignature(signature));
    }

    /**
     * Follows the same fallback rule as onAuthFailed, so a failed signature fetch can still
     * continue with the alternative step.
     */
    private void onSignatureFailed(CoreException exception) {
        logger.warn("Getting signature failed.", exception);
        Optional<AuthStep> alternativeStep = this.alternative.getAlternativeStep();
        if (alternativeStep.isPresent()) {
            runWithView(it -> it.showAlternative(alternativeStep.get()));
        } else {
            runWithView(it -> it.showError(exception));
        }
    }
}
