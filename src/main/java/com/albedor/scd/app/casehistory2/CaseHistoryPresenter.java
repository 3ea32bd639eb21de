/*
 * Fetches case history pages from the back-end into the shared store and publishes sync status to
 * registered callbacks. setPage runs under a lock: it publishes an in-progress status, picks a
 * before-token from the store for non-initial pages, fetches, then replaces or appends the stored
 * cases, and finally publishes either a finished status or the CoreException before rethrowing it.
 * Each status is rebuilt from the store's last sync timestamp and cached in syncState.
 * getSyncState lazily builds a status when none is cached, and clear only drops that cache.
 */
package com.albedor.scd.app.casehistory2;

import com.google.common.base.Optional;
import com.albedor.scd.app.casehistory.storage.CaseHistoryStore;
import com.albedor.scd.app.services.casehistory.network.getcases.HistoryCaseService;
import com.albedor.scd.app.services.casehistory.network.getcases.Response;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.List;

public final class CaseHistoryPresenter extends Subject<CaseHistoryView.CaseHistoryViewCallbacks>
    implements CaseHistoryController, CaseHistoryView, Clearable {

  private final HistoryCaseService submitter;
  private final CaseHistoryStore repository;
  /**
   * Serialises setPage calls so two fetches cannot interleave their store writes and status
   * updates.
   */
  private final Object lock;
  /**
   * Last published status; null before the first update and after clear().
   */
  private SyncStatus syncState;

  public CaseHistoryPresenter(HistoryCaseService caseHistorySubmitter,
      CaseHistoryStore caseHistoryRepository) {
    Intrinsics.checkNotNullParameter(caseHistorySubmitter, "caseHistorySubmitter");
    Intrinsics.checkNotNullParameter(caseHistoryRepository, "caseHistoryRepository");
    submitter = caseHistorySubmitter;
    repository = caseHistoryRepository;
    lock = new Object();
  }

  /**
   * Starts from the current time and overrides it with the store's last sync timestamp when one
   * exists, so with no stored timestamp the reported last success is the moment of the call.
   */
  private final SyncStatus.SyncStatusBuilder syncStateBuilder() {
    Calendar successTimestamp = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(successTimestamp, "getInstance()");
    Timestamp timestamp = repository.getLastSyncTimestamp();
    if (timestamp != null) {
      successTimestamp.setTimeInMillis(timestamp.getMilliseconds());
    }
    SyncStatus.SyncStatusBuilder builder = SyncStatus.builder()
        .setLastSuccessTimestamp(Optional.of(successTimestamp));
    Intrinsics.checkNotNullExpressionValue(builder, "builder().lastSuccessTimestamp(Optional.of(successTimestamp))");
    return builder;
  }

  /**
   * Caches the built status, then notifies every observer with onSyncComplete; this fires for the
   * in-progress update as well as the final one.
   */
  private final void updateSyncState(SyncStatus.SyncStatusBuilder syncStateBuilder) {
    this.syncState = syncStateBuilder.build();
    notifyObservers(callbacks -> callbacks.onSyncComplete());
  }

  /**
   * Fetches a page of cases from the back-end and stores it in the repository: the initial page
   * replaces the stored cases, any other page is appended to them.
   */
  @Override
  public void setPage(CaseHistoryPage page)throws CoreException {
    Intrinsics.checkNotNullParameter(page, "page");
    Response.HistoryCaseResponseBody caseService;
    synchronized(lock) {
      try {
        SyncStatus.SyncStatusBuilder syncStatusBuilder = syncStateBuilder();
        SyncStatus.SyncStatusBuilder syncState2 = syncStatusBuilder.setSyncInProgress(true);
        Intrinsics.checkNotNullExpressionValue(syncState2, "syncStateBuilder().syncInProgress(true)");
        updateSyncState(syncState2);
        // The initial page sends a null token; any other page continues from the before-token the
        // store holds.
        String beforeToken = null;
        if (!page.isInitialPage()) {
          beforeToken = this.repository.getBeforeToken();
        }
        caseService = submitter.fetchHistoryCases(beforeToken);
        if (page.isInitialPage()) {
          CaseHistoryStore caseHistoryStore = this.repository;
          List<Response.HistoryCase> cases = caseService.getCases();
          // A null case list is treated as empty, so an initial page with no cases replaces the
          // stored list with nothing, and a next page appends nothing but still hands the new
          // cursor to the store.
          if (cases == null) {
            cases = kotlin.collections.CollectionsKt.emptyList();
          }
          caseHistoryStore.replaceCases(cases, caseService.getPaginationCursor());
        } else {
          CaseHistoryStore caseHistoryStore = this.repository;
          List<Response.HistoryCase> cases = caseService.getCases();
          if (cases == null) {
            cases = kotlin.collections.CollectionsKt.emptyList();
          }
          caseHistoryStore.appendCases(cases, caseService.getPaginationCursor());
        }
        // Rebuilt after the store write so the published timestamp reflects whatever the store
        // reports now.
        SyncStatus.SyncStatusBuilder syncStatusBuilder2 = syncStateBuilder();
        SyncStatus.SyncStatusBuilder syncState3 = syncStatusBuilder2.setSyncInProgress(false);
        Intrinsics.checkNotNullExpressionValue(syncState3, "syncStateBuilder().syncInProgress(false)");
        updateSyncState(syncState3);
        // Only the success path reaches this second notification; observers see onSyncComplete
        // followed by onSyncStateChanged.
        notifyObservers(callbacks -> callbacks.onSyncStateChanged()); // notify listeners
      } catch (CoreException error) {
        SyncStatus.SyncStatusBuilder syncStatusBuilder = syncStateBuilder();
        SyncStatus.SyncStatusBuilder syncState = syncStatusBuilder.setSyncInProgress(false)
            .setLastTryException(Optional.of(error));
        Intrinsics.checkNotNullExpressionValue(syncState,"syncState");
        updateSyncState(syncState);
        throw error;
      }
    }
  }

  public static final CaseHistoryPresenterFactory factory = new CaseHistoryPresenterFactory(null);

  public static final class CaseHistoryPresenterFactory {

    private CaseHistoryPresenterFactory() {
      // internal construction
    }

    public final CaseHistoryPresenter create(HistoryCaseService caseHistorySubmitter,
        CaseHistoryStore caseHistoryRepository) {
      Intrinsics.checkNotNullParameter(caseHistorySubmitter, "caseHistorySubmitter");
      Intrinsics.checkNotNullParameter(caseHistoryRepository, "caseHistoryRepository");
      return new CaseHistoryPresenter(caseHistorySubmitter, caseHistoryRepository);
    }

    public CaseHistoryPresenterFactory(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Drops only the cached status; stored cases are untouched, and the next getSyncState rebuilds
   * from the store.
   */
  @Override
  public void clear() {
    syncState = null;
  }

  /**
   * A lazily built status sets only the last-success timestamp and is cached until the next update
   * or clear.
   */
  @Override
  public SyncStatus getSyncState() {
    SyncStatus state = syncState;
    if (state == null) {
      SyncStatus status = syncStateBuilder().build();
      syncState = status;
      state = syncState;
    } return state;
  }

  @Override
  public int getRefreshInterval() {
    // Constant value, independent of sync state or stored data.
    return 360000;
  }
}
