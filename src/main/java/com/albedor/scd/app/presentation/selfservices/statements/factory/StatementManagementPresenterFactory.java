/*
 * Builds a StatementManagementPresenterImpl from the statement service and rating prompt held by
 * ServiceLocator, plus a view model mapper that wraps the core currency formatter. The lastChange
 * optional and accountId pass through unchanged for the presenter to keep.
 */
package com.albedor.scd.app.presentation.selfservices.statements.factory;

import com.google.common.base.Optional;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.selfservices.statements.StatementManagementPresenter;
import com.albedor.scd.app.presentation.selfservices.statements.model.StatementManagementViewModelMapper;
import com.albedor.scd.app.presentation.selfservices.statements.presenter.StatementManagementPresenterImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class StatementManagementPresenterFactory {

  public static StatementManagementPresenter create(
      Optional<String> lastChange, String accountId) {
    return new StatementManagementPresenterImpl(
        ServiceLocator.getStatementManagement(),
        new StatementManagementViewModelMapper(
            TpmwCoreApp.getCoreDependency().getCurrencyFormatter()),
        ServiceLocator.getRatingPrompt(),
        lastChange, accountId);
  }
}
