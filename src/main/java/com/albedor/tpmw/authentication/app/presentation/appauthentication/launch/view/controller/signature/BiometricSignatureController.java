package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature;

import androidx.biometric.BiometricPrompt;

/**
 * Controls the operations required for launch via a biometrics only (i.e. signature based) remote access.
 */
public abstract class BiometricSignatureController extends com.albedor.tpmw.core.common.presenter.BasePresenter<SignatureView> {
    /**
     * Fetches the signature required to perform cryptographic launch.
     */
    public abstract void loadSignature();
    /**
     * Performs the authentication with the signature contained in the given result.
     *
     * @param result Results of the successful authentication. The signature is taken from its
     *               {@link BiometricPrompt.AuthenticationResult#getCryptoObject() crypto object}.
     */
    public abstract void authenticate(BiometricPrompt.AuthenticationResult result);
}
