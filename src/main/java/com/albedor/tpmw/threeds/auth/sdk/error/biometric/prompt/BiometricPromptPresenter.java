package com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

/**
 * Interface for the biometric prompt presenter that is responsible to orchestrate a biometric authentication.
 */
public interface BiometricPromptPresenter extends ObserverRegistry<BiometricPromptPresenter.BiometricPromptView> {

    /**
     * Registered through ObserverRegistry. Each registered view receives showPrompt and
     * showFailure calls.
     */
    interface BiometricPromptView {
        /**
         * Shows the biometric prompt
         */
        void showPrompt();

        /**
         * Shows a biometric authentication error
         */
        void showFailure();
    }
}
