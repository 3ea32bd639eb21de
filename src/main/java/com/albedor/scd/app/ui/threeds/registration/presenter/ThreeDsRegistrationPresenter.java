/*
 * Drives the 3ds registration screen: onCreate picks the first view state from the stored
 * registration flag and the pinOnly flag, checkAuthorization asks the service in the background
 * whether there are cards for 3ds, and startPinAuth finishes registration with the entered PIN.
 * Background work runs through BackgroundTask, whose callbacks report back to the view only
 * through runWithView. The registration-done flag in the store is cleared in pin-only mode and set
 * after a successful PIN registration, and ThreeDsRegistrationAction reads the same flag at
 * launch.
 */
package com.albedor.scd.app.ui.threeds.registration.presenter;

import com.albedor.scd.app.data.preferences.ThreeDsRegistrationStore;
import com.albedor.scd.app.registration.RegistrationService;
import com.albedor.scd.app.registration.ThreeDsRegistrationService;
import com.albedor.scd.app.ui.threeds.registration.ThreeDsPresenter;
import com.albedor.scd.app.ui.threeds.registration.ThreeDsView;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ThreeDsRegistrationPresenter extends ThreeDsPresenter {
    private final RegistrationService service;
    private final ThreeDsRegistrationStore store;

    private boolean biometricEnabled;
    private boolean pinOnly;
    private final Logger logger = LoggerFactory.getLogger(ThreeDsRegistrationPresenter.class);

    public ThreeDsRegistrationPresenter(RegistrationService service, ThreeDsRegistrationStore store, boolean biometricEnabled, boolean pinOnly) {
        this.service = service;
        this.store = store;
        this.biometricEnabled = biometricEnabled;
        this.pinOnly = pinOnly;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Order of checks: a done registration outside pin-only mode goes straight to the PIN
        // prompt; pin-only mode resets the flag whatever its value; everything else checks
        // authorization.
        if (store.isThreeDsRegistrationDone() && !pinOnly) {
            runWithView(ThreeDsView::showPinPrompt);
        } else if (pinOnly) {
            store.setThreeDsRegistrationDone(false);
            runWithView(this::notifyPinOnly);
        } else {
            checkAuthorization();
        }
    }
    
    @Override
    public void startRegistration() {
        // On completion the view is told registration is done; failures share handleError with
        // checkAuthorization.
        BackgroundTask.ofRunnable(service::startRegistration)
                .setCompletedAction(this::notifyRegistrationError)
                .setFailureCallback(this::handleError)
                .execute();
    }

    @Override
    public void checkAuthorization() {
        runWithView(ThreeDsView::showAuthorizing);
        // The boolean from the service decides between offering the biometric option and showing
        // the PIN prompt.
        BackgroundTask.ofSupplier(service::hasCardsFor3ds)
                .setCompletedCallback(this::handleAuthorizationResult)
                .setFailureCallback(this::handleError)
                .execute();
    }

    @Override
    public void startPinAuth(String pin) {
        runWithView(ThreeDsView::showRegistering);
        // Biometric availability selects BIOMETRIC_AND_PIN, otherwise the PIN type alone.
        ThreeDsRegistrationService.RegistrationAuthType authType = biometricEnabled ? ThreeDsRegistrationService.RegistrationAuthType.BIOMETRIC_AND_PIN : ThreeDsRegistrationService.RegistrationAuthType.PIN;
        BackgroundTask.ofSupplier(() -> authenticate(authType, pin))
                .setCompletedCallback(this::handleRegistrationResult)
                .setFailureCallback(this::handleRegistrationFailure)
                .execute();
    }

    private void handleRegistrationFailure(CoreException exception) {
        runWithView(ThreeDsView::showProgress);
    }

    private void handleRegistrationResult(RegistrationService.RegistrationCounts registrationCounts) {
        // The flag is set before the view update, so the next launch step finishes instead of
        // reopening registration.
        store.setThreeDsRegistrationDone(true);
        runWithView(view -> view.showAttemptsLeft(registrationCounts.getNumberOfActivatedCards(), registrationCounts.getTotalNumberOfCards()));
    }

    private void handleAuthorizationResult(boolean authorized) {
        if (authorized) {
            runWithView(this::notifyBiometric);
        } else {
            runWithView(ThreeDsView::showPinPrompt);
        }
    }

    private RegistrationService.RegistrationCounts authenticate(ThreeDsRegistrationService.RegistrationAuthType authType, String pin) throws CoreException {
        return service.finishRegistration(authType, pin);
    }

    private void handleError(CoreException exception) {
        logger.error("Cannot register cards for 3ds authorization.", exception);
        // Only code 101002 maps to the registration error; every other code shows the auth error.
        if (exception.getCode() == 101002) {
            runWithView(ThreeDsView::showRegistrationError);
        } else {
            runWithView(ThreeDsView::showAuthError);
        }
    }

    private void notifyRegistrationError() {
        runWithView(ThreeDsView::showRegistrationDone);
    }

    private void notifyBiometric(ThreeDsView view) {
        view.showBiometricOption(biometricEnabled);
    }

    private void notifyPinOnly(ThreeDsView view) {
        view.showBiometricOption(biometricEnabled);
    }
}
