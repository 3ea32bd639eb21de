package com.albedor.scd.app.casehistory.list;

import com.albedor.scd.app.casehistory2.CaseHistoryController;
import com.albedor.scd.app.casehistory2.CaseHistoryPage;
import com.albedor.scd.app.casehistory2.CaseHistoryService;
import com.albedor.scd.app.casehistory.list2.ScdCaseHistoryList;
import com.albedor.scd.app.casehistory.CaseHistoryPresenter;
import com.albedor.scd.app.casehistory.CaseHistoryView;
import com.albedor.scd.app.casehistory.ListItem;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseListViewModel;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModel;
import com.albedor.scd.app.casehistory.viewmodel.HistoryCaseViewModelMapper;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter responsible for the case history.
 */
public final class CaseHistoryPresenterImpl extends CaseHistoryPresenter implements
		com.albedor.scd.app.casehistory2.CaseHistoryView.CaseHistoryViewCallbacks {
	private final Logger logger;

	private final CaseHistoryController synchronizer;
	private final CaseHistoryService provider;
	private final com.albedor.scd.app.casehistory2.CaseHistoryView subject;
	private final CaseHistoryListBuilder caseHistoryListBuilder;
	private final HistoryCaseViewModelMapper viewModelMapper;

	/**
	 * synchronizer sets the page and reports sync state; provider returns the history for the page
	 * that is currently set.
	 */
	public CaseHistoryPresenterImpl(
			final CaseHistoryController synchronizer,
			final CaseHistoryService provider,
			final com.albedor.scd.app.casehistory2.CaseHistoryView subject,
			final CaseHistoryListBuilder caseHistoryListBuilder,
			final HistoryCaseViewModelMapper viewModelMapper) {
		Intrinsics.checkNotNullParameter(synchronizer, "synchronizer");
		Intrinsics.checkNotNullParameter(provider, "provider");
		Intrinsics.checkNotNullParameter(subject, "subject");
		Intrinsics.checkNotNullParameter(caseHistoryListBuilder, "caseHistoryListBuilder");
		Intrinsics.checkNotNullParameter(viewModelMapper, "viewModelMapper");
		this.synchronizer = synchronizer;
		this.provider = provider;
		this.subject = subject;
		this.caseHistoryListBuilder = caseHistoryListBuilder;
		this.viewModelMapper = viewModelMapper;
		final Logger logger = LoggerFactory.getLogger(this.getClass());
		Intrinsics.checkNotNullExpressionValue(logger, "getLogger(javaClass)");
		this.logger = logger;
	}

	@Override
	public void onCreate() {
		// Registers for sync callbacks. onDestroy removes the registration, so the subject keeps
		// no reference after the presenter ends.
		super.onCreate();
		(this.subject).addObserver(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		(this.subject).removeObserver(this);
	}


	/**
	 * Failure callback for the load, reload and loadMore tasks; the error goes to the view through
	 * showError.
	 */
	@Override
	protected void onError(final CoreException exception) {
		Intrinsics.checkNotNullParameter(exception, "exception");
		this.runWithView(view -> showErrorView(exception, view));
	}

	private static final void showErrorView(CoreException $exception, CaseHistoryView view) {
		Intrinsics.checkNotNullParameter($exception, "$exception");
				view.showError($exception);
	}

	/**
	 * Starts three tasks in order. First it checks the sync state, then it loads and shows the
	 * current page, then it runs a sync if the last success is too old.
	 */
	@Override
	public void load() {
		this.logger.debug("Loading case history.");
		this.checkSyncState();
		this.loadAndShow(new Function0<HistoryCaseListViewModel>() {
			@Override
			public final HistoryCaseListViewModel a() {
				return loadDefaultOutput(CaseHistoryPresenterImpl.this);
			}
		});
		this.syncHistory();
	}

	/**
	 * Always goes back to the initial page, unlike load, which does so only when no sync has ever
	 * succeeded.
	 */
	@Override
	public void reload() {
		this.logger.debug("Reloading case history.");
		this.loadAndShow(new Function0<HistoryCaseListViewModel>() {
			@Override
			public final HistoryCaseListViewModel a() {
				return reloadOutput(CaseHistoryPresenterImpl.this);
			}
		});
	}

	/**
	 * Moves the controller to the next page, then fetches. The result is appended to the shown
	 * list rather than replacing it.
	 */
	@Override
	public void loadMore() {
		this.logger.debug("Loading more of case history.");
		this.runWithView(view -> showLoadingMoreView(view));
		CaseHistoryPresenterImpl presenter = this;
		(BackgroundTask.of(
				(Unit unit) -> fetchMoreOutput(presenter, unit))
				.setCompletedCallback(output -> presenter.handleMoreCaseHistory(output)))
				.setFailureCallback(this::onError)

				.execute();
	}


	@Override
	public void onSyncComplete() {
	}

	/**
	 * Every state change re-reads the state through checkSyncState instead of acting on the
	 * callback itself.
	 */
	@Override
	public void onSyncStateChanged() {
		this.checkSyncState();
	}

	private static final SyncStatus fetchSyncState(CaseHistoryPresenterImpl presenter, Unit unit) {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		return presenter.synchronizer.getSyncState();
	}

	private static final void logSyncCheckError(CaseHistoryPresenterImpl presenter, CoreException exception) {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		presenter.logger.error("Checking the sync state failed.", exception);
	}


	/**
	 * Outdated only when no sync is running, one has succeeded, and that success is older than now
	 * minus the refresh interval. For example, with an interval of 600000 ms, a success 11 minutes
	 * ago is outdated and one 9 minutes ago is not.
	 */
	private final boolean isSyncOutdated() {
		final SyncStatus syncState = synchronizer.getSyncState();
		if (syncState.isSyncInProgress()) {
			return false;
		}
		// A state with no success is never outdated here; syncIfNeededAndFetch requests the
		// initial page for that case.
		if (!syncState.getLastSuccessTimestamp().isPresent()) {
			return false;
		}
		Calendar maxTimestamp = Calendar.getInstance();
		maxTimestamp.setTimeInMillis(maxTimestamp.getTimeInMillis() - synchronizer.getRefreshInterval());
		return syncState.getLastSuccessTimestamp().get().before(maxTimestamp);
	}


	/**
	 * showLoading is sent before the task starts. The result replaces the shown list through
	 * handleCaseHistory, and failures go to onError.
	 */
	private final void loadAndShow(Function0<HistoryCaseListViewModel> loadData) {
		this.runWithView(CaseHistoryView::showLoading);
		CaseHistoryPresenterImpl presenter = this;
		(BackgroundTask.of(
				(Unit unit) -> invokeLoader(loadData, unit))
				.setCompletedCallback(output -> presenter.handleCaseHistory(output)))
				.setFailureCallback(this::onError)
				.execute();
	}

	private static final void showLoadingMoreView(CaseHistoryView view) {
		view.showLoadingMore();
	}

	private static final HistoryCaseListViewModel invokeLoader(Function0<HistoryCaseListViewModel> $loadData,
															  Unit unit) {
		Intrinsics.checkNotNullParameter($loadData, "$loadData");
		return $loadData.a();
	}

	private static final HistoryCaseListViewModel fetchMoreOutput(CaseHistoryPresenterImpl presenter, Unit unit) {
		return presenter.syncAndLoad();
	}


	private static final void showItems(List items, HistoryCaseListViewModel output, CaseHistoryView view) {
		Intrinsics.checkNotNullParameter(items, "$listItems");
		Intrinsics.checkNotNullParameter(output, "$output");
		view.setItems(items, output.getHasNextPage());
	}

	private static final void showMoreItems(List items, HistoryCaseListViewModel output, CaseHistoryView view) {
		Intrinsics.checkNotNullParameter(items, "$listItems");
		Intrinsics.checkNotNullParameter(output, "$output");
		view.appendItems(items, output.getHasNextPage());
	}

	private static final void showSyncErrorView(CoreException exception, CaseHistoryView view) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullExpressionValue(exception, "exception");
		view.showSyncError(exception);
	}

	public static final HistoryCaseListViewModel loadDefaultOutput(CaseHistoryPresenterImpl presenter) {
		return presenter.syncIfNeededAndFetch();
	}

	public static final HistoryCaseListViewModel reloadOutput(CaseHistoryPresenterImpl presenter) {
		return presenter.forceSyncAndLoad();
	}

	/**
	 * Requests the initial page only when no sync has ever succeeded. Otherwise it fetches the
	 * page the controller already holds.
	 */
	private final HistoryCaseListViewModel syncIfNeededAndFetch() {
		final SyncStatus syncStatus = synchronizer.getSyncState();
		if (!syncStatus.getLastSuccessTimestamp().isPresent()) {
			synchronizer.setPage(CaseHistoryPage.Companion.createInitialPage());
		}
		return fetchCaseHistory();
	}

	/**
	 * Clears the shared builder first, so the result holds only the given cases with their own
	 * section headers.
	 */
	private final List<ListItem> buildListItems(List<HistoryCaseViewModel> historyCaseViewModels) {
		this.caseHistoryListBuilder.clear();
		for (HistoryCaseViewModel historyCaseViewModel : historyCaseViewModels) {
			this.caseHistoryListBuilder.addCaseHistory(historyCaseViewModel);
		}
		return this.caseHistoryListBuilder.buildItems();
	}

	/**
	 * A failure while reading the state is only logged and never reaches the view.
	 */
	private final void checkSyncState() {
		CaseHistoryPresenterImpl presenter = this;
		(BackgroundTask.of(
				(Unit unit) -> fetchSyncState(presenter, unit))
				.setCompletedCallback(syncStatus -> presenter.handleSyncStatus(syncStatus)))
				.setFailureCallback((CoreException exception) -> logSyncCheckError(presenter, exception))
				.execute();
	}

	private static final void logUpToDate(CaseHistoryPresenterImpl presenter) {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		presenter.logger.debug("Case History is up to date.");
	}

	private static final void logSyncFailure(CaseHistoryPresenterImpl presenter, CoreException failure) {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		presenter.logger.debug("Failed to synchronize case history", failure);
	}

	private static final Unit syncIfOutdated(CaseHistoryPresenterImpl presenter, Unit unit) {
		Intrinsics.checkNotNullParameter(presenter, "this$0");
		presenter.syncIfTooOld();
		return Unit.a;
	}


	/**
	 * Resets to the initial page only when isSyncOutdated holds; otherwise the page is left
	 * unchanged.
	 */
	private final void syncIfTooOld() {
		if (this.isSyncOutdated()) {
			this.logger.debug("Synchronize case history since they are too old.");
			this.synchronizer.setPage(CaseHistoryPage.Companion.createInitialPage());
		}
	}

	/**
	 * The page must be set before fetching, because fetchCaseHistory passes no page of its own.
	 */
	private final HistoryCaseListViewModel syncAndLoad() {
		this.synchronizer.setPage(CaseHistoryPage.Companion.createNextPage());
		return this.fetchCaseHistory();
	}

	/**
	 * Any throwable from the provider or the mapper propagates unchanged, checked exceptions
	 * included, without being declared.
	 */
	private final HistoryCaseListViewModel fetchCaseHistory() {
		try {
			final ScdCaseHistoryList cases = this.provider.getHistory();
			return this.viewModelMapper.mapCaseList(cases.getHistoryCases(), cases.getHasNextPage());
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	private final HistoryCaseListViewModel forceSyncAndLoad() {
		this.synchronizer.setPage(CaseHistoryPage.Companion.createInitialPage());
		return this.fetchCaseHistory();
	}

	/**
	 * Failures of this sync are only logged at debug level; the view is not told.
	 */
	private final void syncHistory() {
		CaseHistoryPresenterImpl presenter = this;
		(BackgroundTask.of(
				(Unit unit) -> syncIfOutdated(presenter, unit)).setCompletedAction(() -> logUpToDate(presenter)))
				.setFailureCallback((CoreException failure) -> logSyncFailure(presenter, failure))
				.execute();
	}

	/**
	 * An empty page shows the no-more-items hint and leaves the list that is already shown
	 * untouched.
	 */
	private final void handleMoreCaseHistory(HistoryCaseListViewModel output) {
		if (output.getHistoryCaseViewModels().isEmpty()) {
			this.logger.debug("No more case history available.");
			this.runWithView(CaseHistoryView::showNoMoreItems);
			return;
		}
		this.logger.debug("More case history loaded.");
		List listItems = buildListItems(output.getHistoryCaseViewModels());
		this.runWithView(view -> showMoreItems(listItems, output, view));
	}

	private final void handleCaseHistory(HistoryCaseListViewModel output) {
		// An empty result shows the same hint as the end of paging. setItems is not called, so any
		// list already shown stays.
		if (output.getHistoryCaseViewModels().isEmpty()) {
			this.logger.debug("No case history available.");
			this.runWithView(CaseHistoryView::showNoMoreItems);
			return;
		}
		this.logger.debug("Case history loaded.");
		List listItems = buildListItems(output.getHistoryCaseViewModels());
		this.runWithView(view -> showItems(listItems, output, view));
	}


	/**
	 * Shows a sync error only when no sync has ever succeeded and the last try failed; every other
	 * state is just logged.
	 */
	private final void handleSyncStatus(SyncStatus syncStatus) {
		if (!syncStatus.hasLastSuccess() && syncStatus.getLastTryException().isPresent()) {
			final CoreException exception = syncStatus.getLastTryException().get();
			this.logger.debug("Sync state changed. It was never done and the last try failed, so inform the user.",
					exception);
			this.runWithView(view -> showSyncErrorView(exception, view));
		} else {
			this.logger.debug("Sync state changed, but no further action required. {}", syncStatus);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the cast is unchecked and the
		// original throwable is thrown as it is. The return type only lets callers write throw.
		throw (T) thrown;
	}
}
