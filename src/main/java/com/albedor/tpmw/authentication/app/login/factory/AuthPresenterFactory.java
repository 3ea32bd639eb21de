/*
 * Builds the login screen's presenter from the app authentication config and the authentication
 * component's dependencies, and hands out the login config from the same source. Both public
 * methods go through requireAppConfig, so either one fails fast when that config is missing.
 */
package com.albedor.tpmw.authentication.app.login.factory;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.config.LoginConfig;
import com.albedor.tpmw.authentication.app.login.view.AuthPresenter;
import com.albedor.tpmw.authentication.app.login.presenter.AuthStepHelper;
import com.albedor.tpmw.authentication.app.login.presenter.DefaultAuthPresenter;
import com.albedor.tpmw.authentication.component.AuthenticationComponent;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Creates {@link AuthPresenter}s and provides the login config.
 */
public final class AuthPresenterFactory {

  /**
   * Creates a new presenter.
   */
  public static AuthPresenter create() {
    // Read first, so a missing config throws before any dependency is fetched.
    AppAuthenticationConfig appConfig = requireAppConfig();
    AuthenticationComponent dep = AuthApp.getDependency();
    AuthStepHelper helper = new AuthStepHelper(appConfig, dep.getAuthenticationManager(),
        dep.getSessionManager(), dep.getAuthHandler(), dep.getStorage(),
        TpmwCoreApp.getCoreDependency().getAppResetter());
    return new DefaultAuthPresenter(appConfig, dep.getAuthenticationManager(), dep.getStorage(), helper);
  }

  private static AppAuthenticationConfig requireAppConfig() {
    // A null config throws NullPointerException with "Config is missing"; a config without app
    // authentication reaches the IllegalStateException below.
    Optional<AppAuthenticationConfig> appConfig =
        Preconditions.checkNotNull(AuthApp.getConfig(), "Config is missing").getAppAuthentication();
    if (!appConfig.isPresent()) {
      throw new IllegalStateException("App authentication config must not be null.");
    }
    return appConfig.get();
  }

  public static LoginConfig createConfig() {
    // Read again on each call; nothing is cached.
    return requireAppConfig().loginConfig();
  }
}
