/*
 * Assembles a StatementDetailsPresenter for one statement id from the app-wide dependencies. The
 * statement config supplies the finder and the observer, and the core dependency supplies the
 * application and the currency formatter. The mapper formats additional info through a
 * ToStringVisitor and dates in medium date style.
 */
package com.albedor.tpmw.issuingaccount.app.presenter.statement.details.creation.factory;

import android.app.Application;

import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.ToStringVisitor;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.presenter.statement.details.StatementDetailsPresenter;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetailsMapper;
import com.albedor.tpmw.issuingaccount.config.StatementConfig;

/**
 * Creates the presenter of the statement details screen from the statement dependency, with the
 * same formatting as the statement list.
 */
public final class StatementDetailsPresenterFactory {

  public static StatementDetailsPresenter createPresenter(TextValue statementId) {
    final StatementConfig config = IssuingAccountApp.getStatementDependency();
    final Application app = TpmwCoreApp.getCoreDependency().getApplication();
    final CurrencyFormatter cf = TpmwCoreApp.getCoreDependency().getCurrencyAmountFormatter();
    // The same currency formatter goes both to the visitor, which formats amount items, and to
    // create, which does not keep it.
    final StatementDetailsMapper mapper = StatementDetailsMapper.create(app,
        new ToStringVisitor(cf, SimpleTimestampFormatter.createDefault()),
        cf,
        DateAndTimeFormatter.builder(app)
            .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
            .build());
    // The loader and the observer feed the presenter; nothing is loaded until the caller runs
    // start.
    return new StatementDetailsPresenter(config.getStatementLoader(), config.getStatementsObserver(),
        mapper, statementId);
  }
}
