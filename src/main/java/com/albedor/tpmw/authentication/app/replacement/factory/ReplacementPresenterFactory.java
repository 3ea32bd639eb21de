/*
 * Builds the replacement presenter from the application config and the authentication manager, and
 * refuses to build one when configuration is missing.
 */
package com.albedor.tpmw.authentication.app.replacement.factory;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.replacement.ReplacementPresenter;
import com.albedor.tpmw.authentication.app.replacement.impl.ReplacementPresenterImpl;

public final class ReplacementPresenterFactory {

    public static ReplacementPresenter create() {
        // A null config fails with NullPointerException from checkNotNull, and a config without
        // app authentication fails with IllegalStateException below, so the presenter is never
        // built without replacement settings.
        Optional<AppAuthenticationConfig> appAuthentication =
                Preconditions.checkNotNull(AuthApp.getConfig(), "Config is missing").getAppAuthentication();
        if (!appAuthentication.isPresent()) {
            throw new IllegalStateException("App authentication config must not be null.");
        }

        return new ReplacementPresenterImpl(appAuthentication.get(), AuthApp.getDependency().getAuthenticationManager());
    }
}
