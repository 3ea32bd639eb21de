/*
 * Presents one account's PDF in a details view, using the stored sync status to decide whether to
 * load the PDF at once or to force a sync first. refresh fetches the status in the background. If
 * a sync has already succeeded, the PDF is loaded through the provider. Otherwise the view shows
 * loading and the displayer is asked to sync under the force policy. While that forced sync is
 * pending the syncing flag stays set, and each change notification for this account re-reads the
 * status; once no sync is in progress, it shows the recorded error or loads the PDF.
 */
package com.albedor.tpmw.issuingaccount.app.details.presenter;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.pdf.PdfDisplayer;
import com.albedor.tpmw.core.pdf.PdfObservable;
import com.albedor.tpmw.core.pdf.PdfProvider;
import com.albedor.tpmw.core.pdf.SharedPdf;
import com.albedor.tpmw.issuingaccount.app.details.AbstractDetailsPresenter;
import com.albedor.tpmw.issuingaccount.app.details.DetailsView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DetailsPresenter extends AbstractDetailsPresenter implements PdfObservable.PdfObserver {
  private final Logger logger = LoggerFactory.getLogger(DetailsPresenter.class);
  private final PdfDisplayer syncService;
  private final PdfProvider accountRepository;
  private final PdfObservable eventBus;
  private final TextValue accountId;
  /**
   * True only between forcing a sync in onSyncStatusReceived and seeing a finished status in
   * onSyncStateChanged or a failed re-read in onSyncFailed. It gates whether change notifications
   * are acted on.
   */
  private boolean syncing;

  public DetailsPresenter(PdfDisplayer syncService,
                          PdfProvider accountRepository,
                          PdfObservable eventBus,
                          TextValue accountId) {
    this.syncService = syncService;
    this.accountRepository = accountRepository;
    this.eventBus = eventBus;
    this.accountId = accountId;
    this.syncing = false;
  }

  /**
   * An absent PDF is shown as the empty state, not as an error.
   */
  private void showDetail(Optional<SharedPdf> result) {
    if (result.isPresent()) {
      runWithView(view -> view.showDetails(result.get()));
    } else {
      runWithView(DetailsView::showEmpty);
    }
  }

  private void showError(CoreException error) {
    runWithView(view -> view.showError(error));
  }

  private void onSyncStateChanged(SyncStatus syncStatus) {
    // Notifications that arrive when no forced sync is pending are ignored, for example after the
    // PDF was loaded directly.
    if (!syncing) {
      logger.debug("Sync state change but not handled as not waiting to finish sync.");
      return;
    }
    if (syncStatus.isSyncInProgress()) {
      logger.debug("Sync state changed but not handled as not finished yet.");
      return;
    }
    // The flag is cleared before branching so that later notifications for the same finished sync
    // are ignored. A recorded last-try error takes precedence over loading the PDF.
    syncing = false;
    final Optional<CoreException> syncError = syncStatus.getLastTryException();
    if (syncError.isPresent()) {
      onSyncError(syncError.get());
    } else {
      startSync();
    }
  }

  private void onSyncStatusReceived(SyncStatus syncStatus) {
    if (syncStatus.hasLastSuccess()) {
      // Sync is not necessary as it already took place. No need to listen on the sync state anymore.
      syncing = false;
      startSync();
    } else {
      // The flag is set before the sync is requested, so a change notification that arrives while
      // the sync runs is acted on.
      syncing = true;
      runWithView(DetailsView::showLoading);
      syncService.display(accountId, SyncPolicy.forcePolicy());
    }
  }

  /**
   * Serves as the failure callback of the status re-read in onPdfChanged. Clearing the flag stops
   * later notifications from acting on this sync.
   */
  private void onSyncFailed(CoreException error) {
    syncing = false;
    runWithView(view -> view.showError(error));
  }

  private void onSyncError(CoreException error) {
    runWithView(view -> view.showError(error));
  }

  private void onDetailLoaded(TextValue sharedPdfId, Optional result) {
    showDetail(result);
  }

  private void onDetailLoadFailed(TextValue sharedPdfId, CoreException error) {
    showError(error);
  }

  /**
   * Reads the account's sync status from the provider. refresh uses this method, while
   * onPdfChanged uses fetchSyncStatus, which makes the same call.
   */
  private SyncStatus fetchDetail() throws CoreException {
    return accountRepository.getPresenter(accountId);
  }

  private void onSyncStatusFetched(Void input, SyncStatus syncStatus) {
    onSyncStatusReceived(syncStatus);
  }

  private void onDetailFetchFailed(Void input, CoreException error) {
    runWithView(view -> view.showError(error));
  }

  private SyncStatus fetchSyncStatus() throws CoreException {
    return accountRepository.getPresenter(accountId);
  }

  private void onSyncStatusFetchedResult(Void input, SyncStatus syncStatus) {
    onSyncStateChanged(syncStatus);
  }

  /**
   * Asks the provider's findPdf for the stored PDF of accountId in a background task.
   * onDetailLoaded then turns the optional result into details or the empty state.
   */
  private void startSync() {
    //loads the pdf for the account
    BackgroundTask.of(accountRepository::findPdf)
      .setInput(accountId)
      .setCompletedHandler(this::onDetailLoaded)
      .setFailedHandler(this::onDetailLoadFailed)
      .execute();
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // Subscribing here and unsubscribing in onDestroy limits onPdfChanged calls to the presenter's
    // lifetime.
    eventBus.addObserver(this);
  }

  @Override
  protected void onDestroy() {
    eventBus.removeObserver(this);
    super.onDestroy();
  }

  @Override
  public void refresh() {
    BackgroundTask.ofSupplier(this::fetchDetail)
      .setCompletedHandler(this::onSyncStatusFetched)
      .setFailedHandler(this::onDetailFetchFailed)
      .execute();
  }

  @Override
  public void onPdfChanged(TextValue pdfId) {
    // Only notifications for this account trigger the status re-read. Its result goes to
    // onSyncStateChanged, which ignores it unless a forced sync is pending.
    if (accountId.equals(pdfId)) {
      logger.debug("Statements have changed, so reload them.");
      BackgroundTask.ofSupplier(this::fetchSyncStatus)
        .setCompletedHandler(this::onSyncStatusFetchedResult)
        .setFailureCallback(this::onSyncFailed)
        .execute();
    }
  }

  /**
   * Update notifications need no action here; only onPdfChanged drives reloading.
   */
  @Override
  public void onPdfUpdated(TextValue pdfId) {}
}
