/*
 * Static entry points for authentication: one reads the launcher section from the app-wide core
 * config, the other builds a new authenticator presenter on each call.
 */
package com.albedor.tpmw.core.app.presentation.authentication.factory;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.authentication.Authenticator;
import com.albedor.tpmw.core.app.presentation.authentication.impl.AuthenticatorImpl;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class AuthenticationFactory {

    public static LauncherConfig getConfig() {
        // Guava's checkNotNull throws a NullPointerException with "Config is missing" when no core
        // config is set; a config whose launcher section is absent raises IllegalStateException
        // below instead.
        Optional<LauncherConfig> launcherConfig = Preconditions.checkNotNull(TpmwCoreApp.getConfig(),
            "Config is missing").launcher();
        if (!launcherConfig.isPresent()) {
            throw new IllegalStateException("App authentication config must not be null.");
        }
        return launcherConfig.get();
    }

    public static Authenticator createAuthenticator() {
        return AuthenticatorImpl.create();
    }

}
