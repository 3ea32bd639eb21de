/*
 * Singleton that builds logout models from the core app's shared dependencies.
 */
package com.albedor.tpmw.core.app.presentation.logout.factory;

import com.albedor.tpmw.core.app.presentation.logout.model.LogoutModel;
import com.albedor.tpmw.core.logout.LogoutRegistry;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class LogoutPresenterFactory {
  public static final LogoutPresenterFactory instance = new LogoutPresenterFactory();

  private LogoutPresenterFactory() {
  }

  /**
   * Each call fetches the logout registry from TpmwCoreApp and returns a new LogoutModel.
   */
  public final LogoutModel createPresenter() {
    LogoutRegistry logoutRegistry = TpmwCoreApp.getCoreDependency().logout();
    return new LogoutModel(logoutRegistry);
  }
}
