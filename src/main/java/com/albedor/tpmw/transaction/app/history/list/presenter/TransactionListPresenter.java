/*
 * Drives the transaction history list for one account. showContent loads the first page, syncing
 * first only if no sync has ever succeeded, and also starts a sync when the last one is older than
 * the configured interval; showProgress fetches the next page, and showError reloads from the
 * initial page. Each load runs as a BackgroundTask that syncs through the loader, reads a page
 * from the source, converts it with the repository and regroups it into month sections before
 * handing rows to the view. The presenter observes the sync manager between onCreate and onDestroy
 * and ignores notifications for other accounts. The grouper is mutable state reused by every load.
 */
package com.albedor.tpmw.transaction.app.history.list.presenter;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.transaction.PageQuery;
import com.albedor.tpmw.transaction.TransactionLoader;
import com.albedor.tpmw.transaction.TransactionObservable;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.TransactionSource;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionDetailsView;
import com.albedor.tpmw.transaction.app.history.list.TransactionListView;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionListViewModel;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionRepository;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionListPresenter extends BasePresenter<TransactionListView> implements TransactionDetailsView, TransactionObservable.TransactionListener {

    private final Logger log = LoggerFactory.getLogger(TransactionListPresenter.class);

    /**
     * The account that every sync, page query and incoming notification is matched against.
     */
    private final TransactionRequest account;
    private final TransactionSource queryProvider;
    private final TransactionObservable syncManager;
    private final TransactionLoader syncStateStore;
    private final TpmwTransactionApp.Config settings;
    private final TransactionRepository repository;
    /**
     * One grouper per presenter; groupTransactions clears it before each use.
     */
    private final TransactionGrouper grouper;

    TransactionListPresenter(TpmwTransactionApp.Config settings,
                             TransactionRequest account,
                             TransactionSource queryProvider,
                             TransactionObservable syncManager,
                             TransactionLoader syncStateStore,
                             TransactionRepository repository,
                             TransactionGrouper grouper) {
        this.settings = settings;
        this.account = account;
        this.queryProvider = queryProvider;
        this.syncManager = syncManager;
        this.syncStateStore = syncStateStore;
        this.repository = repository;
        this.grouper = grouper;
    }

    private void logSyncFailure(CoreException e) {
        log.debug("Failed to synchronize transactions", e);
    }

    private TransactionListViewModel syncThenLoad() throws CoreException {
        // A missing last-success timestamp means no sync has finished, so the initial page is
        // loaded before reading; otherwise the page is read without syncing, and staleness is left
        // to syncIfStale.
        SyncStatus state = syncStateStore.getState(account);
        Optional<Calendar> lastUpdate = state.getLastSuccessTimestamp();
        if (!lastUpdate.isPresent()) {
            syncStateStore.load(PageQuery.initialPage(account));
        }
        return loadTransactions();
    }

    private TransactionListViewModel forceSyncThenLoad() throws CoreException {
        // Requests the next page from the loader every time, then rereads through the same path as
        // an initial load.
        syncStateStore.load(PageQuery.nextPage(account));
        return loadTransactions();
    }

    private void refreshSyncState() {
        // Reads the sync status in a background task and passes it to the view's title; failures
        // are only logged.
        BackgroundTask.ofSupplier(this::getSyncState)
                .setCompletedCallback(this::showSyncState)
                .setFailureCallback(this::logSyncStateError)
                .execute();
    }

    private TransactionListViewModel loadTransactions() throws CoreException {
        // hasMore is passed to the repository along with the page's transactions.
        TransactionPage2 transactionPage = queryProvider.fetchPage(account);
        return repository.toListViewModel(transactionPage.getTransactions(), transactionPage.hasMore());
    }

    private TransactionListViewModel syncAndLoad() throws CoreException {
        // Unlike syncThenLoad, this always requests the initial page, whatever the sync history.
        syncStateStore.load(PageQuery.initialPage(account));
        return loadTransactions();
    }

    private void syncIfStale() {
        BackgroundTask.ofRunnable(this::synchronizeIfTooOld)
                .setCompletedAction(this::logUpToDate)
                .setFailureCallback(this::logSyncFailure)
                .execute();
    }

    private boolean isSyncStale() {
        SyncStatus syncStatus = syncStateStore.getState(account);
        // Staleness needs an idle sync and a previous success, so never-synced accounts are left
        // to syncThenLoad. With an interval of 60000 ms, a success 90 s ago falls before the
        // cutoff and is stale, while one 30 s ago is not.
        if (!syncStatus.isSyncInProgress() && syncStatus.getLastSuccessTimestamp().isPresent()) {
            Calendar prevMinute = Calendar.getInstance();
            prevMinute.setTimeInMillis(prevMinute.getTimeInMillis() - settings.getTransactionSynchronizationIntervalInMillis());
            return syncStatus.getLastSuccessTimestamp().get().before(prevMinute);
        } else {
            return false;
        }
    }

    private List<ListItem> groupTransactions(List<TransactionViewModel> viewModels) {
        // Clearing first stops items from an earlier load from being counted again in the month
        // sections.
        grouper.clear();
        for (TransactionViewModel viewModel : viewModels) {
            grouper.add(viewModel);
        }
        return grouper.buildItems();
    }

    private void synchronizeIfTooOld() throws CoreException {
        if (isSyncStale()) {
            log.debug("Synchronize transactions since they are too old.");
            syncStateStore.load(PageQuery.initialPage(account));
        }
    }

    public static TransactionDetailsView create(TpmwTransactionApp.Config settings,
                                                TransactionRequest account,
                                                TransactionSource queryProvider,
                                                TransactionObservable syncManager,
                                                TransactionLoader syncStateStore,
                                                TransactionRepository repository,
                                                TransactionSummarizer summarizer) {
        return new TransactionListPresenter(settings, account, queryProvider, syncManager, syncStateStore, repository,
                TransactionGrouper.create(settings, summarizer));
    }

    private void showMoreTransactions(TransactionListViewModel viewModel) {
        if (viewModel.getTransactionViewModels().isEmpty()) {
            log.debug("No transactions available.");
            // An empty page makes the view show its loading state instead of rows.
            runWithView(TransactionListView::showLoading);
        } else {
            log.debug("More transactions loaded.");
            List<ListItem> listItems = groupTransactions(viewModel.getTransactionViewModels());
            // Rows from the load-more path go to showItems, while the first-load path below uses
            // appendItems.
            runWithView(v -> v.showItems(listItems, viewModel.isHasNextPage()));
        }
    }

    private void showLoadMoreError(CoreException e) {
        runWithView(v -> v.showError(e));
    }

    private void showTransactions(TransactionListViewModel viewModel) {
        if (viewModel.getTransactionViewModels().isEmpty()) {
            log.debug("No transactions available.");
            runWithView(TransactionListView::showLoading);
        } else {
            log.debug("Transactions loaded.");
            List<ListItem> listItems = groupTransactions(viewModel.getTransactionViewModels());
            runWithView(v -> v.appendItems(listItems, viewModel.isHasNextPage()));
        }
    }

    private void showError(CoreException e) {
        runWithView(v -> v.showError(e));
    }

    /**
     * These handlers take the task's unused Void input and its result, matching the two-argument
     * callbacks registered below.
     */
    private void onLoadSuccess(Void nothing, TransactionListViewModel s) {
        showTransactions(s);
    }

    private void onLoadError(Void data, CoreException s) {
        showError(s);
    }

    private void onLoadMoreSuccess(Void nothing, TransactionListViewModel s) {
        showMoreTransactions(s);
    }

    private void onLoadMoreError(Void data, CoreException s) {
        showLoadMoreError(s);
    }

    private SyncStatus getSyncState() throws CoreException {
        return syncStateStore.getState(account);
    }

    private void showSyncState(SyncStatus syncStatus) {
        runWithView(v -> v.showTitle(syncStatus));
    }

    private void logSyncStateError(CoreException e) {
        log.error("Could not load sync state.", e);
    }

    private void onReloadSuccess(Void nothing, TransactionListViewModel s) {
        showTransactions(s);
    }

    private void onReloadError(Void data, CoreException s) {
        showError(s);
    }

    private void logUpToDate() {
        log.debug("Transactions up to date.");
    }

    @Override
    public void showProgress() {
        log.debug("Load more transactions.");
        // The view's loading indicator is hidden before the next-page task starts.
        runWithView(TransactionListView::hideLoading);
        BackgroundTask.ofSupplier(this::forceSyncThenLoad)
                .setCompletedHandler((x, y) -> onLoadMoreSuccess(x, y))
                .setFailedHandler((x, y) -> onLoadMoreError(x, y))
                .execute();
    }

    @Override
    public void onStateChanged(TransactionRequest account) {
        // Only changes for this presenter's account refresh the title.
        if (this.account.equals(account)) {
            refreshSyncState();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registering here and removing the observer in onDestroy keeps the manager from notifying
        // a destroyed presenter.
        syncManager.addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        syncManager.removeObserver(this);
    }

    @Override
    public void showContent() {
        log.debug("Loading transactions.");
        // The sync-state read, the first-page load and the staleness check are started as three
        // separate background tasks, and their results reach the view through their callbacks.
        refreshSyncState();
        runWithView(TransactionListView::showEmptyState);
        BackgroundTask.ofSupplier(this::syncThenLoad)
                .setCompletedHandler((x, y) -> onLoadSuccess(x, y))
                .setFailedHandler((x, y) -> onLoadError(x, y))
                .execute();
        // Syncs the initial page when the last success is older than the configured interval; on
        // success it only logs.
        syncIfStale();
    }

    @Override
    public void showError() {
        log.debug("Reloading transactions.");
        runWithView(TransactionListView::showEmptyState);
        BackgroundTask.ofSupplier(this::syncAndLoad)
                .setCompletedHandler((x, y) -> onReloadSuccess(x, y))
                .setFailedHandler((x, y) -> onReloadError(x, y))
                .execute();
    }

    @Override
    public void onPageLoaded(TransactionRequest account) {
        if (this.account.equals(account)) {
            // A newly loaded page for this account reruns the full showContent flow, including the
            // sync-state refresh and the staleness check.
            showContent();
        }
    }
}
