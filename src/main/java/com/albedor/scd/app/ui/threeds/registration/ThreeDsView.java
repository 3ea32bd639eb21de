/*
 * Callbacks a 3ds registration view implements so the presenter can switch it between prompt,
 * progress, result and error states.
 */
package com.albedor.scd.app.ui.threeds.registration;

public interface ThreeDsView {

    void showRegistrationDone();

    void showAttemptsLeft(Integer currentAttempt, Integer maxAttempts);

    void showBiometricOption(boolean biometricEnabled);

    void showRegistering();

    void showAuthorizing();

    void showRegistrationError();

    void showAuthError();

    void showProgress();

    void showPinPrompt();
}
