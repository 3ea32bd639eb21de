/*
 * Wires a new SsoAuthenticatorImpl from the authentication module's session and authentication
 * managers, its optional app-authentication config, and the app preferences, which serve as the
 * SSO state store.
 */
package com.albedor.scd.app.launch.sso.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.launch.sso.SsoAuthenticator;
import com.albedor.scd.app.launch.sso.impl.SsoAuthenticatorImpl;
import com.albedor.tpmw.authentication.app.AuthApp;

public final class SsoAuthenticatorFactory {

    public static SsoAuthenticator create() {
        return new SsoAuthenticatorImpl(AuthApp.getDependency().getSessionManager(),
            AuthApp.getDependency().getAuthenticationManager(),
            AuthApp.getConfig().getAppAuthentication(),
            ServiceLocator.getPreferences()
        );
    }
}
