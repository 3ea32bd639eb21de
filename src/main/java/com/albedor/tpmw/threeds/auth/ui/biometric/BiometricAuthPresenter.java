/*
 * Drives the biometric auth screen: onCreate subscribes to the BiometricPromptPresenter, clears
 * the auth notification and hands the view the current dialog content with the request id, or
 * closes the view when no dialog content exists. Prompt callbacks then cancel, submit, sign or
 * read the biometric request, running blocking work in BackgroundTask and reporting each outcome
 * to the view through runWithView. A submitted challenge closes the view unless its result carries
 * an OTP, which is shown instead, and every failure callback reaches the view through
 * showKeyValue.
 */
package com.albedor.tpmw.threeds.auth.ui.biometric;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt.BiometricPrompt2;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt.BiometricPromptPresenter;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.request.BiometricAuthRequest;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeResponse;
import com.albedor.tpmw.threeds.auth.sdk.error.challenge.ChallengeView;
import com.albedor.tpmw.threeds.auth.sdk.error.dialog.DialogContent;
import com.albedor.tpmw.threeds.auth.sdk.error.input.TextInput;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.AuthData;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.AuthPresenter;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.AuthView;
import com.albedor.tpmw.threeds.auth.ui.notification.AuthNotification;

import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p> Presenter class for biometric authentications. It observes the {@link BiometricPromptPresenter} and submits challenge responses of the
 * authentication provided by the {@link ChallengeView}. </p>
 */
public final class BiometricAuthPresenter extends AuthPresenter implements BiometricPromptPresenter.BiometricPromptView {

    private final Logger logger = LoggerFactory.getLogger(BiometricAuthPresenter.class);

    private final ChallengeView authService;
    private final TextInput requestIdProvider;
    private final BiometricPrompt2 biometricManager;
    private final BiometricPromptPresenter authListener;
    private final AuthNotification authNotification;

    public BiometricAuthPresenter(ChallengeView authService,
                                  TextInput requestIdProvider,
                                  BiometricPrompt2 biometricManager,
                                  BiometricPromptPresenter authListener,
                                  AuthNotification authNotification) {

        this.authService = authService;
        this.requestIdProvider = requestIdProvider;
        this.biometricManager = biometricManager;
        this.authListener = authListener;
        this.authNotification = authNotification;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Subscribing here means prompt callbacks can reach this presenter from now until
        // onDestroy removes it.
        authListener.addObserver(this);
        authNotification.dismiss();

        DialogContent challenge = authService.getDialogContent();
        if (challenge != null) {
            // An absent request id becomes null inside AuthData rather than stopping the display.
            AuthData authData = new AuthData(requestIdProvider.getValue().orNull(), challenge);
            runWithView(view -> view.showAuthData(authData));
        } else {
            logger.warn("AuthActivity was started although auth request was not available.");
            // Without dialog content there is nothing to show, so the screen closes instead of
            // staying empty.
            runWithView(AuthView::close);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribed before the superclass teardown so no prompt callback arrives for a
        // presenter that is being destroyed.
        authListener.removeObserver(this);

        super.onDestroy();
    }

    /**
     * Cancels the biometric request off the calling thread; success is only logged, while failure
     * goes to the view through the shared error path.
     */
    @Override
    public void prepareAuth() {
        BackgroundTask.ofRunnable(biometricManager::cancel)
                .setCompletedAction(this::onCancelSucceeded)
                .setFailureCallback(this::notifyCancelFailed)
                .execute();
    }

    /**
     * Same display step as onCreate, but when dialog content is missing the current screen stays
     * open and only a debug log is written.
     */
    @Override
    public void restartAuth() {
        authNotification.dismiss();

        DialogContent challenge = authService.getDialogContent();
        if (challenge != null) {
            AuthData authData = new AuthData(requestIdProvider.getValue().orNull(), challenge);
            runWithView(view -> view.showAuthData(authData));
        } else {
            logger.debug("Auth was refreshed although a new auth request was not available.");
        }
    }

    /**
     * submit runs in the background; its result goes to handleAuthResult and any failure to
     * onPreparationFailed.
     */
    @Override
    public void showChallenge(ChallengeResponse challengeResponse) {
        BackgroundTask.ofSupplier(challengeResponse::submit)
                .setCompletedCallback(this::handleAuthResult)
                .setFailureCallback(this::onPreparationFailed)
                .execute();
    }

    /**
     * Same flow as showChallenge, but otpValue is passed as the input to submitValue and failures
     * go to onSubmissionFailed.
     */
    @Override
    public void showChallengeWithMessage(ChallengeResponse challengeResponse, String otpValue) {
        BackgroundTask.of(challengeResponse::submitValue)
                .setInput(otpValue)
                .setCompletedCallback(this::handleAuthResult)
                .setFailureCallback(this::onSubmissionFailed)
                .execute();
    }

    @Override
    public void showPrompt() {
        logger.debug("Biometric auth required.");

        // With no request present nothing reaches the view, so the prompt step is silently
        // skipped.
        Optional<BiometricAuthRequest> request = biometricManager.getRequest();
        if (request.isPresent()) {
            BiometricAuthRequest r = request.get();
            runWithView(view -> view.onSigned(r.getMessage().orNull(), r.getSignature()));
        }
    }

    @Override
    public void verifySignature(Signature signature) {
        // The signature is passed as input to authenticate on a background thread; success only
        // logs, failure shows the error key.
        BackgroundTask.ofConsumer(biometricManager::authenticate)
                .setInput(signature)
                .setCompletedAction(this::onSubmitSucceeded)
                .setFailureCallback(this::onSignatureFailed)
                .execute();
    }

    @Override
    public void showFailure() {
        logger.debug("Biometric enrollment required.");

        // Mirrors showPrompt but calls onVerified; an absent message reaches the view as null.
        Optional<BiometricAuthRequest> maybeRequest = biometricManager.getRequest();
        if (maybeRequest.isPresent()) {
            BiometricAuthRequest request = maybeRequest.get();
            runWithView(view -> view.onVerified(request.getMessage().orNull(), request.getSignature()));
        }
    }

    /**
     * A non-null OTP keeps the screen open and shows that value via showError; a null OTP means
     * the auth is done and the view closes.
     */
    private void handleAuthResult(ChallengeResponse.ChallengeResult challengeResult) {
        String maybeNextValue = challengeResult.getOtp();
        if (maybeNextValue != null) {
            runWithView(view -> view.showError(maybeNextValue));
        } else {
            runWithView(AuthView::close);
        }
    }

    private void onCancelSucceeded() {
        logger.debug("Successfully cancelled biometric auth.");
    }

    private void onSubmitSucceeded() {
        logger.debug("Successfully submitted biometric auth.");
    }

    private void onPreparationFailed(CoreException errorKey) {
        runWithView(view -> view.showKeyValue(errorKey));
    }

    private void onSubmissionFailed(CoreException errorKey) {
        runWithView(view -> view.showKeyValue(errorKey));
    }

    private void onSignatureFailed(CoreException errorKey) {
        runWithView(view -> view.showKeyValue(errorKey));
    }

    private void notifyCancelFailed(CoreException errorKey) {
        runWithView(view -> view.showKeyValue(errorKey));
    }
}
