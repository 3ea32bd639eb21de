package com.albedor.tpmw.issuingaccount.app.dependencies;

import com.albedor.tpmw.core.app.presentation.util.IntentProvider;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.factory.PresenterFactory;

/**
 * Central access for the module specific dependency.
 */
public final class Dependencies {
  /**
   * Getter method for the {@link IssuingAccountPresenter}.
   */
  public static IssuingAccountPresenter getAccountRepository() {
    return PresenterFactory.createDefaultPresenter();
  }

  /**
   * Getter method for the {@link IntentProvider}.
   */
  public static IntentProvider getPresenterHelper() {
    return TpmwCoreApp.getConfig().help();
  }
}
