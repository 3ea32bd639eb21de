package com.albedor.scd.app.issuingaccount.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.component.LoyaltyPayComponent;
import com.albedor.scd.app.issuingaccount.BaseIssuingAccountPresenter;
import com.albedor.scd.app.issuingaccount.impl.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.config.CoreConfig;

/**
 * Factory that creates the an issuing account related presenter object.
 */
public final class IssuingAccountPresenterFactory {

  /**
   * Creates a new instance of a presenter for issuing accounts.
   *
   * @return the presenter.
   */
  public static BaseIssuingAccountPresenter create() {
    // The statements config serves as the account list filter, and the session serves as the
    // change notifier.
    final CoreConfig config = IssuingAccountApp.getIssuingAccountDependency();
    // Settings store and reader come from the same component, so the view reacts to changes made
    // through that store.
    final LoyaltyPayComponent component = ServiceLocator.getOfflineStore();

    return new IssuingAccountPresenter(config.getStatements(), config.getSession(),
        component.getSettingsStore(), component.getSettingsReader());
  }
}
