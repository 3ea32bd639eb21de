package com.albedor.scd.app.auth.prompt.factory;

import com.albedor.scd.app.auth.prompt.AppAuthPresenter;
import com.albedor.scd.app.auth.prompt.impl.DefaultAppAuthPresenter;
import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;

/**
 * Provides a factory for the alternative app authentication prompt.
 */
public final class AuthPresenterFactory {

  /**
   * @return A new {@link AppAuthPresenter}.
   */
  public static AppAuthPresenter create() {
    // orNull() passes null when no app authentication is configured. The presenter iterates its
    // replacements in onCreate, so a config is expected here.
    AppAuthenticationConfig appConfiguration = AuthApp
        .getConfig().getAppAuthentication().orNull();
    return new DefaultAppAuthPresenter(appConfiguration, AuthApp.getDependency().getAuthenticationManager());
  }
}
