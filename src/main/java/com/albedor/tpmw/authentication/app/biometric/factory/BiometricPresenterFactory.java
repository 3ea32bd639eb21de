/*
 * Creates biometric presenters, combining the caller's step with the application-wide auth
 * settings.
 */
package com.albedor.tpmw.authentication.app.biometric.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.biometric.BiometricPresenter;
import com.albedor.tpmw.authentication.app.biometric.impl.BiometricPresenterImpl;
import com.albedor.tpmw.authentication.flow.AuthStep;

/**
 * Use this class to obtain instances of {@link BiometricPresenter}
 */
public final class BiometricPresenterFactory {

    /**
     * The given step is the one authenticated, and its alternative is offered on failure; each
     * call builds a new presenter.
     */
    public static BiometricPresenter create(AuthStep alternative) {
        return BiometricPresenterImpl.create(alternative, AuthApp.getDependency().getAuthSettings());
    }
}
