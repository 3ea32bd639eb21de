/*
 * Presenter that looks up one issuing account by id through BackgroundTask, converts it with
 * AccountSelector and maps it to key-value elements for the view. If no account is found it shows
 * the not-found state, and on failure it shows an error. It registers with IssuingAccountView as a
 * listener in onCreate and unregisters in onDestroy. A data-cleared event starts a new load, while
 * a data-loaded event is only logged. All view updates go through runWithView.
 */
package com.albedor.tpmw.issuingaccount.app.ui.account.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.IssuingAccountView;
import com.albedor.tpmw.issuingaccount.IssuingAccountView.IssuingAccountViewListener;
import com.albedor.tpmw.issuingaccount.app.ui.account.AccountPresenter;
import com.albedor.tpmw.issuingaccount.app.ui.account.AccountView;
import com.albedor.tpmw.issuingaccount.app.ui.mapping.KeyValueMapper;
import com.albedor.tpmw.issuingaccount.app.ui.model.AccountSelector;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountPresenterImpl extends AccountPresenter implements IssuingAccountViewListener {

    private final Logger logger = LoggerFactory.getLogger(AccountPresenterImpl.class);
    private final TextValue accountId;
    /**
     * Queried by accountId in fetchAccount; an empty result leads to the not-found view.
     */
    private final IssuingAccountListFilter repository;
    /**
     * Source of account data events, which this presenter observes between onCreate and onDestroy.
     */
    private final IssuingAccountView navigator;
    private final AccountSelector converter;
    private final KeyValueMapper keyValueMapper;

    private AccountPresenterImpl(
            final TextValue accountId,
            final IssuingAccountListFilter repository,
            final IssuingAccountView navigator,
            final AccountSelector converter,
            final KeyValueMapper keyValueMapper) {

        this.accountId = accountId;
        this.repository = repository;
        this.navigator = navigator;
        this.converter = converter;
        this.keyValueMapper = keyValueMapper;
    }

    public static AccountPresenterImpl create(
            final TextValue accountId,
            final IssuingAccountListFilter repository,
            final IssuingAccountView navigator,
            final AccountSelector converter,
            final KeyValueMapper keyValueMapper) {

        return new AccountPresenterImpl(accountId, repository, navigator, converter, keyValueMapper);
    }

    @Override
    public void onDataCleared() {
        // Reloads so that the view reflects whatever the lookup returns after the data is cleared.
        load();
    }

    @Override
    public void onDataLoaded() {
        logger.debug("Sync state change for issuing accounts.");
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registration follows super.onCreate and is undone in onDestroy; without the removal, the
        // listener would stay registered after the presenter is destroyed.
        navigator.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navigator.removeObserver(this);
    }

    @Override
    public void load() {
        logger.debug("Load issuing account with id {}.", accountId);
        // Runs fetchAccount through BackgroundTask. A returned Optional goes to onAccountLoaded,
        // and a thrown CoreException goes to onAccountLoadFailed.
        BackgroundTask.ofSupplier(this::fetchAccount)
                .setCompletedCallback(this::onAccountLoaded)
                .setFailureCallback(this::onAccountLoadFailed)
                .execute();
    }

    private void onAccountLoadFailed(final CoreException e) {
        logger.error("Issuing account loading failed. Id: {}.", accountId, e);
        runWithView(view -> view.showError(e));
    }

    private void onAccountLoaded(final Optional<SyncRequest> syncRequest) {
        if (syncRequest.isPresent()) {
            logger.debug("Issuing account loaded. Id: {}.", accountId);
            // The key values are mapped once from the converted request and passed to showAccount
            // together with it.
            final List<KeyValueElement> keyValues = keyValueMapper.mapKeyValues(syncRequest.get());
            runWithView(view -> view.showAccount(syncRequest.get(), keyValues));
        } else {
            logger.debug("Issuing account not found. Id: {}.", accountId);
            runWithView(AccountView::showNotFound);
        }
    }

    /**
     * Returns absent when the repository has no account for accountId; a CoreException thrown here
     * reaches onAccountLoadFailed through the task set up in load().
     */
    private Optional<SyncRequest> fetchAccount() throws CoreException {
        final Optional<IssuingAccount> optionalIssuingAccount = repository.findBy(accountId);
        if (optionalIssuingAccount.isPresent()) {
            return Optional.of(converter.convert(optionalIssuingAccount.get()));
        } else {
            return Optional.absent();
        }
    }
}
