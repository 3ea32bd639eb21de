/*
 * Loads issuing accounts for an IssuingAccountView and reacts to data and sync changes. Between
 * onCreate and onDestroy it is registered as an observer on syncManager: onDataCleared reloads the
 * accounts, and onDataLoaded checks the sync status. A reload runs selectAccount as a
 * BackgroundTask supplier; it queries the store with the filter and sorter only after a sync has
 * succeeded and lets the AccountSelector pick the selection. loadAndSync and forceSync ask
 * dataService's graph for a sync, with the default and the force policy respectively.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.accounts.internal;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountLifecycle;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountView;
import com.albedor.tpmw.issuingaccount.app.ui.model.AccountSelector;
import com.albedor.tpmw.issuingaccount.app.ui.model.SelectedAccount;

import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter implementation, which uses an {@link com.albedor.tpmw.issuingaccount.IssuingAccountView} to receive data and sync state changes.
 * In addition a {@link IssuingAccountListFilter} is used to load the data.
 */
public final class AccountsPresenter extends IssuingAccountPresenter
        implements com.albedor.tpmw.issuingaccount.IssuingAccountView.IssuingAccountViewListener {

    private final Logger log = LoggerFactory.getLogger(AccountsPresenter.class);

    private final IssuingAccountLifecycle dataService;
    /**
     * Provides both the sync status and the filtered, sorted account query.
     */
    private final IssuingAccountListFilter store;
    /**
     * Source of the onDataCleared and onDataLoaded callbacks, which arrive only while this
     * presenter is registered.
     */
    private final com.albedor.tpmw.issuingaccount.IssuingAccountView syncManager;
    private final AccountSelector selector;
    private final IssuingAccountListFilter.FilterTransform accountFilter;
    private final IssuingAccountListFilter.SortTransform accountSorter;

    private AccountsPresenter(final IssuingAccountLifecycle dataService,
                              final IssuingAccountListFilter store,
                              final com.albedor.tpmw.issuingaccount.IssuingAccountView syncManager,
                              final AccountSelector selector,
                              final IssuingAccountListFilter.FilterTransform filter,
                              final IssuingAccountListFilter.SortTransform sorter) {
        this.dataService = dataService;
        this.store = store;
        this.syncManager = syncManager;
        this.selector = selector;
        this.accountFilter = filter;
        this.accountSorter = sorter;
    }

    /**
     * Creates an {@link AccountsPresenter} with all required dependencies.
     *
     * @param dataService    The data service to perform the actual sync.
     * @param store          The store to retrieve the loaded data.
     * @param syncManager    The sync manager to listen for sync state changes.
     * @param selector       The account selector.
     * @param accountFilter  The account filter.
     * @param accountSorter  The account sorter.
     * @return a new instance of {@link AccountsPresenter}.
     */
    public static AccountsPresenter create(final IssuingAccountLifecycle dataService,
                                           final IssuingAccountListFilter store,
                                           final com.albedor.tpmw.issuingaccount.IssuingAccountView syncManager,
                                           final AccountSelector selector,
                                           final IssuingAccountListFilter.FilterTransform accountFilter,
                                           final IssuingAccountListFilter.SortTransform accountSorter) {
        return new AccountsPresenter(dataService, store, syncManager, selector, accountFilter, accountSorter);
    }

    /**
     * Returns absent when the store has no last success timestamp, so accounts are never queried
     * before a first successful sync; a null from the selector also becomes absent.
     */
    private Optional<SelectedAccount> selectAccount() throws CoreException {
        final Optional<Calendar> lastSyncTimestamp = store.getStatus().getLastSuccessTimestamp();
        if (lastSyncTimestamp.isPresent()) {
            final List<IssuingAccount> accountList =  store.query(accountFilter, accountSorter);
            // The Calendar of the last success is passed on as epoch milliseconds; for example, a
            // Calendar at 1000 ms gives Timestamp.of(1000).
            final Timestamp syncTimestamp = Timestamp.of(lastSyncTimestamp.get().getTimeInMillis());
            return Optional.fromNullable(selector.select(accountList, syncTimestamp));
        } else {
            return Optional.absent();
        }
    }

    /**
     * An absent selection is only logged and the view receives nothing.
     */
    private void publishAccounts(Optional<SelectedAccount> selectedAccount) {
        if (selectedAccount.isPresent()) {
            runWithView(view -> view.showIssuingAccounts(selectedAccount.get()));
        } else {
            log.debug("Issuing accounts can only be loaded, when they were synchronized successfully once.");
        }
    }

    private void onSyncStateChanged(SyncStatus state) {
        // Reports a failure only when no sync is running and the last try left an exception; an
        // exception that is still stored while a new sync runs is not shown.
        if (!state.isSyncInProgress() && state.getLastTryException().isPresent()) {
            final CoreException exception = state.getLastTryException().get();
            log.debug("Sync state changed. It was never done and the last try failed, so inform the user.", exception);
            runWithView(view -> view.showSyncFailure(exception));
        } else {
            log.debug("Sync state changed, but no further action required. {}", state);
        }
    }

    /**
     * The first parameter fills the handler signature that BackgroundTask expects and is not used.
     */
    private void onAccountsLoaded(Void ignored, Optional<SelectedAccount> selectedAccount) {
        publishAccounts(selectedAccount);
    }

    private void onLoadFailed(Void ignored, CoreException exception) {
        runWithView(view -> view.showLoadFailure(exception));
    }

    private void onSyncStateResult(Void ignored, SyncStatus state) {
        onSyncStateChanged(state);
    }

    /**
     * A failed status check is only logged, and the view is not told.
     */
    private void onSyncStateFailed(Void ignored, CoreException exception) {
        log.error("Checking the sync state failed.", exception);
    }

    /**
     * A successful run hands the Optional selection to onAccountsLoaded; a CoreException goes to
     * onLoadFailed, which shows a load failure.
     */
    private void reloadAccounts() {
        BackgroundTask.ofSupplier(this::selectAccount)
                .setCompletedHandler(this::onAccountsLoaded)
                .setFailedHandler(this::onLoadFailed)
                .execute();
    }
    
    @Override
    public void onDataCleared() {
        log.debug("Issuing accounts have changed, so reload them.");
        reloadAccounts();
    }
    
    /**
     * Registers after super.onCreate and unregisters before super.onDestroy, so observer callbacks
     * arrive only between these two steps.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        syncManager.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        syncManager.removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void loadAndSync() {
        log.debug("Try to load issuing accounts and request sync, if they weren't synchronized yet.");
        // Shows loading first, then reloads from the store and requests a sync independently. If
        // no sync has succeeded yet, the reload publishes nothing and the view only changes on
        // later callbacks.
        runWithView(IssuingAccountView::showLoading);
        reloadAccounts();
        dataService.getGraph().requestSync(SyncPolicy.defaultPolicy());
    }

    @Override
    public void forceSync() {
        log.debug("Force synchronize issuing accounts.");
        // Unlike loadAndSync, this shows no loading state and does not reload; any view update
        // comes from the observer callbacks.
        dataService.getGraph().requestSync(SyncPolicy.forcePolicy());
    }

    @Override
    public void onDataLoaded() {
        // Checks the sync status rather than reloading accounts, so this callback can only lead to
        // a sync failure message.
        BackgroundTask.ofSupplier(store::getStatus)
                .setCompletedHandler(this::onSyncStateResult)
                .setFailedHandler(this::onSyncStateFailed)
                .execute();
    }
}
