/*
 * Builds a details presenter for one account, wiring in services taken from the shared statement
 * configuration held by the issuing account app.
 */
package com.albedor.tpmw.issuingaccount.app.details.factory;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.details.AbstractDetailsPresenter;
import com.albedor.tpmw.issuingaccount.app.details.presenter.DetailsPresenter;
import com.albedor.tpmw.issuingaccount.config.StatementConfig;

public class DetailsPresenterFactory {

  public static AbstractDetailsPresenter createPresenter(TextValue accountId) {
    final StatementConfig config = IssuingAccountApp.getStatementDependency();
    // The argument order follows the constructor: the PDF service acts as displayer, the facade as
    // provider, and the cache as the observable the presenter subscribes to.
    return new DetailsPresenter(config.getPdfService(),
      config.getStatementFacade(),
      config.getPdfCache(),
      accountId);
  }
}
