/*
 * Each call builds a new BiometricSignaturePresenter. It receives the component's key handler,
 * which loads the signature and authenticates with it, and the authentication manager, whose
 * clearReplacement is used to disable biometric-only access.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.BiometricSignatureController;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.controller.signature.presenter.BiometricSignaturePresenter;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;

/**
 * Factory to get {@link BiometricSignatureController} instances.
 */
public final class SignatureControllerFactory {
    /**
     * Provides a {@link BiometricSignatureController} instance that can manage signature auth.
     */
    public static BiometricSignatureController create() {
        AuthenticationComponent component = AuthApp.getDependency();
        return new BiometricSignaturePresenter(component.getKeyHandler(), component.getAuthenticationManager());
    }
}
