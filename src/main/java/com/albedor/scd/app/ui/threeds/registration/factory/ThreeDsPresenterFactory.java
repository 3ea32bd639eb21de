/*
 * Builds a ThreeDsRegistrationPresenter from the service locator's API client and preferences,
 * passing whether biometric auth is available as its biometric flag and the caller's pinOnly
 * choice unchanged.
 */
package com.albedor.scd.app.ui.threeds.registration.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.ui.threeds.registration.ThreeDsPresenter;
import com.albedor.scd.app.ui.threeds.registration.presenter.ThreeDsRegistrationPresenter;
import com.albedor.tpmw.authentication.app.AuthApp;

public final class ThreeDsPresenterFactory {

    public static ThreeDsPresenter createPresenter(boolean pinOnly) {
        return new ThreeDsRegistrationPresenter(ServiceLocator.getApiClient(), ServiceLocator.getPreferences(), AuthApp.getDependency().getAuthSettings().isBiometricAuthAvailable(), pinOnly);
    }
}
