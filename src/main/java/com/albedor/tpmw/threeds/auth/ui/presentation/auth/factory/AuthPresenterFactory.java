package com.albedor.tpmw.threeds.auth.ui.presentation.auth.factory;

import com.albedor.tpmw.threeds.auth.sdk.AuthSdk;
import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.presentation.auth.AuthPresenter;
import com.albedor.tpmw.threeds.auth.ui.biometric.BiometricAuthPresenter;

/**
 * Factory to create the {@link AuthPresenter} used for this library.
 */
public final class AuthPresenterFactory {

    /**
     * Creates the actual {@link AuthPresenter} object.
     *
     * @return the actual authentication presenter.
     */
    public static AuthPresenter createAuthPresenter() {
        // Needs ThreeDsAuthUi to hold an SDK and config. If either is null, one of these chained
        // calls throws NullPointerException. The suppression only silences the IDE nullability
        // warning. Each call builds a new presenter.
        AuthSdk authSdk = ThreeDsAuthUi.getThreeDsAuthSdk();

        //noinspection ConstantConditions
        return new BiometricAuthPresenter(
                authSdk.getAuthListener(),
                authSdk.getUiHandler(),
                authSdk.getRequestStore(),
                authSdk.getResponseStore(),
                ThreeDsAuthUi.getConfig().getAuthConfig().getAuthNotification()
        );

    }

}
