/*
 * Builds a fully wired transaction details presenter from the transaction, card and core
 * dependency holders. The single static create method takes each component, assembles a
 * TransactionRepository from a localizer, a ToStringVisitor, two date/time formatters and a
 * currency view model factory, and passes everything to TransactionDetailsPresenterImpl.create. It
 * keeps no state between calls, so each call yields a new presenter with its own repository and
 * currency view model factory.
 */
package com.albedor.tpmw.transaction.app.history.details.factory;

import com.albedor.tpmw.card.app.TpmwCardApp;
import com.albedor.tpmw.card.app.detail.CardViewModelMapper;
import com.albedor.tpmw.card.config.CardRemoteApi;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.ToStringVisitor;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.core.formatting.SimpleTimestampFormatter;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.history.details.BaseTransactionDetailsPresenter;
import com.albedor.tpmw.transaction.app.history.details.impl.TransactionDetailsPresenterImpl;
import com.albedor.tpmw.transaction.app.viewmodel.CurrencyAmountViewModelFactory;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionLocalizer;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionRepository;
import com.albedor.tpmw.transaction.config.TransactionComponent;

public final class TransactionDetailsPresenterFactory {

  /**
   * The transactionId argument ends up in the presenter's user field, and request ends up in its
   * transactionId field, because Impl.create takes the TransactionRequest first and the TextValue
   * third.
   */
  public static BaseTransactionDetailsPresenter create(TextValue transactionId,
      TransactionRequest request) {

    final TransactionComponent transactionComponent = TpmwTransactionApp.getTpmwTransactionDependency();

    final CardRemoteApi cardRemoteApi = TpmwCardApp.getTpmwCardDependency();

    final ApplicationComponent appComponent = TpmwCoreApp.getCoreDependency();

    // The currency formatter is fetched from the application component here and fetched again for
    // the ToStringVisitor below.
    final CurrencyAmountViewModelFactory currencyAmountViewModelFactory = new CurrencyAmountViewModelFactory(
        TpmwTransactionApp.getConfig(), appComponent.getCurrencyAmountFormatter());

    // Two separate DateAndTimeFormatters are built, one with the date in MEDIUM style and one with
    // the time as hours and minutes. Their position in this argument list decides which one the
    // repository receives in each slot, so swapping them changes what the screen displays.
    final TransactionRepository transactionRepository = new TransactionRepository(
        TpmwTransactionApp.getConfig(),
        new TransactionLocalizer(appComponent.getApplication()),
        new ToStringVisitor(appComponent.getCurrencyAmountFormatter(),
            SimpleTimestampFormatter.createDefault()),
        DateAndTimeFormatter.builder(appComponent.getApplication())
            .setShowDate(DateAndTimeFormatter.DateStyle.MEDIUM)
            .build(),
        DateAndTimeFormatter.builder(appComponent.getApplication())
            .setShowTime(DateAndTimeFormatter.TimeStyle.HOURS_MINUTES)
            .build(),
        currencyAmountViewModelFactory);

    // Argument order follows Impl.create, not the constructor: request, transaction service,
    // transaction id, card service, card mapper, repository.
    return TransactionDetailsPresenterImpl.create(request,
        transactionComponent.getTransactionService(),
        transactionId,
        cardRemoteApi.getCardService(),
        CardViewModelMapper.create(appComponent.getApplication()),
        transactionRepository);
  }

}
