/*
 * Builds a fully wired transaction list presenter for one account. It pulls configuration, the
 * currency formatter, the application context and the transaction executor from the core and
 * transaction app singletons. One CurrencyAmountViewModelFactory is shared by the month summary
 * factory and the repository, so group totals and row amounts are formatted the same way. Each
 * call creates a fresh object graph, including its own TransactionGroupBuilder, so no two
 * presenters share grouping state.
 */
package com.albedor.scd.app.transaction.factory;

import android.app.Application;

import com.albedor.scd.app.transaction.list.TransactionGroupBuilder;
import com.albedor.scd.app.transaction.list.TransactionListPresenter;
import com.albedor.scd.app.transaction.list.TransactionSummaryFactory;
import com.albedor.scd.app.transaction.presenter.TransactionFilterPresenter;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.additionalinfo.ToStringVisitor;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.viewmodel.CurrencyAmountViewModelFactory;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionLocalizer;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionRepository;

public final class TransactionPresenterFactory {

  /**
   * The presenter stores the account and passes it to every page query it runs. The returned
   * object is a TransactionListPresenter, seen through its abstract base.
   */
  public static TransactionFilterPresenter createPresenter(TransactionRequest account) {
    CurrencyAmountViewModelFactory currencyAmountViewModelFactory =
      new CurrencyAmountViewModelFactory(TpmwTransactionApp.getConfig(),
        TpmwCoreApp.getCoreDependency().getCurrencyFormatter());

    Application context = TpmwCoreApp.getCoreDependency().getApplication();

    // Section headers built by TransactionSummaryFactory use this month-and-year style. The
    // repository below gets separate medium-date and hours-minutes formatters for the rows.
    DateAndTimeFormatter groupDateFormatter = DateAndTimeFormatter.builder(context)
        .setShowDate(DateAndTimeFormatter.DateStyle.LARGE_MONTH_YEAR).build();

    TransactionSummaryFactory summarizer = new TransactionSummaryFactory(groupDateFormatter, currencyAmountViewModelFactory);

    TransactionRepository vmFactory = new TransactionRepository(TpmwTransactionApp.getConfig(), new TransactionLocalizer(
        TpmwCoreApp.getCoreDependency().getApplication()), new ToStringVisitor(TpmwCoreApp.getCoreDependency()
        .getCurrencyFormatter(), SimpleTimestampFormatter.createDefault()),
        DateAndTimeFormatter.builder(context).setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM).build(),
        DateAndTimeFormatter.builder(context)
            .setShowTime(DateAndTimeFormatter.TimeStyle.HOURS_MINUTES).build(), currencyAmountViewModelFactory
            );

    TransactionGroupBuilder groupBuilder = TransactionGroupBuilder.create(TpmwTransactionApp.getConfig(), summarizer);
    return new TransactionListPresenter(TpmwTransactionApp.getTpmwTransactionDependency().getTransactionExecutor(), vmFactory,
        groupBuilder, account);

  }

}
