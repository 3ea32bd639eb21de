/*
 * Builds the statement list presenter for one account from the shared statement configuration and
 * the core dependencies.
 */
package com.albedor.tpmw.issuingaccount.app.statements.factory;

import android.app.Application;

import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.ToStringVisitor;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetailsMapper;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetPresenter;
import com.albedor.tpmw.issuingaccount.app.statements.presenter.StatementsPresenter;
import com.albedor.tpmw.issuingaccount.config.StatementConfig;

public final class StatementsPresenterFactory {

  public static StatementWidgetPresenter createPresenter(TextValue accountId) {
    final StatementConfig config = IssuingAccountApp.getStatementDependency();
    final Application app = TpmwCoreApp.getCoreDependency().getApplication();
    final CurrencyFormatter cf = TpmwCoreApp.getCoreDependency().getCurrencyFormatter();
    // The mapper gets the application context, a ToStringVisitor and a medium-style date
    // formatter. The visitor and the mapper share one currency formatter.
    StatementDetailsMapper mapper = StatementDetailsMapper.create(app,
      new ToStringVisitor(cf, SimpleTimestampFormatter.createDefault()),
      cf,
      DateAndTimeFormatter.builder(app)
        .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
        .build()
    );
    // The list config is passed separately from the statement dependencies, because
    // StatementsPresenter.create derives the grouper and the update flag from it.
    return StatementsPresenter.create(
      IssuingAccountApp.getConfig().getStatementListConfig(),
      config.getStatementSyncer(),
      config.getStatementLoader(),
      config.getStatementsObserver(),
      mapper, accountId);
  }
}
