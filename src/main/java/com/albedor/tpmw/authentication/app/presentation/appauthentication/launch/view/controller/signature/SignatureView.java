package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature;

import com.albedor.tpmw.core.errors.CoreException;

import java.security.Signature;

/**
 * Required methods for all implementations that display remote app access.
 */
public interface SignatureView {
    /**
     * Called when a signature is successfully loaded.
     * You should display the biometric prompt.
     */
    void showPrompt(Signature signature);
    /**
     * Called after biometric-only access was disabled, whether disabling succeeded or not.
     */
    void onAccessDisabled();
    /**
     * Called if an error was encountered during authentication.
     * You should display the error to the user.
     */
    void showError(CoreException error);
    /**
     * Called if the user was successfully authenticated.
     */
    void onAuthSuccess();
}
