/*
 * Wires up the transaction list presenter from app-wide singletons: it reads the transaction
 * config and the core and transaction dependency components, builds one amount view-model factory
 * that the month summarizer and the repository share, and hands everything to
 * TransactionListPresenter.create, which returns the presenter typed as TransactionDetailsView.
 */
package com.albedor.tpmw.transaction.app.history.list.TransactionPresenters;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.history.list.TransactionDetailsView;
import com.albedor.tpmw.transaction.app.history.list.presenter.TransactionListPresenter;
import com.albedor.tpmw.transaction.app.history.list.presenter.TransactionSummarizer;
import com.albedor.tpmw.transaction.app.viewmodel.CurrencyAmountViewModelFactory;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionRepository;
import com.albedor.tpmw.transaction.config.TransactionComponent;

public final class TransactionPresenterFactory {

    /**
     * Each call builds a fresh summarizer, repository and presenter for the given request, and
     * that request is the account the presenter later matches its sync and page-loaded callbacks
     * against.
     */
    public static TransactionDetailsView createPresenter(TransactionRequest transactionRequest) {

        TpmwTransactionApp.Config settings = TpmwTransactionApp.getConfig();
        ApplicationComponent component = TpmwCoreApp.getCoreDependency();

        TransactionComponent transactionComponent = TpmwTransactionApp.getTpmwTransactionDependency();

        // The core currency formatter goes into this factory and is also passed to the repository
        // on its own below.
        CurrencyAmountViewModelFactory amountFormatter = new CurrencyAmountViewModelFactory(TpmwTransactionApp.getConfig(), component.getCurrencyAmountFormatter());

        TransactionSummarizer summarizer = TransactionSummarizer.create(component.getApplication(), amountFormatter);

        // this repository builds a viewmodel out of a transaction
        TransactionRepository repository = TransactionRepository.create(component.getApplication(), settings, component.getCurrencyAmountFormatter(), amountFormatter);

        return TransactionListPresenter.create(settings,
                transactionRequest,
                transactionComponent.getTransactionService(),
                transactionComponent.getTransactionProvider(),
                transactionComponent.getTransactionSource(),
                repository,
                summarizer);
    }
}
