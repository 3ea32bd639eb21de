/*
 * Drives a statement list widget for one account. It loads stored statements in the background,
 * turns them into grouped rows, and tells the view to show rows, the empty state or an error. load
 * shows loading, starts that load and, when the list config enables updates, requests a sync under
 * the default policy. refresh instead shows loading and forces a sync without reloading the list
 * itself. Change notifications for this account reload the list, and removal notifications
 * re-check the sync status to report a sync that never succeeded.
 */
package com.albedor.tpmw.issuingaccount.app.statements.presenter;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetPresenter;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetView;
import com.albedor.tpmw.issuingaccount.app.statement.config.StatementListConfig;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetails;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetailsMapper;
import com.albedor.tpmw.issuingaccount.statements.Statement;
import com.albedor.tpmw.issuingaccount.statements.StatementFinder;
import com.albedor.tpmw.issuingaccount.statements.StatementObserver;
import com.albedor.tpmw.issuingaccount.statements.StatementUpdater;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatementsPresenter extends StatementWidgetPresenter implements StatementObserver.Listener {

  private final Logger logger = LoggerFactory.getLogger(StatementsPresenter.class);
  private final StatementUpdater accounts;
  private final StatementFinder repository;
  private final StatementObserver eventBus;
  private final StatementDetailsMapper mapper;
  private final TextValue accountId;
  /**
   * One grouper is reused for every load; buildStatementRows clears it before refilling it.
   */
  private final StatementGrouper grouper;
  /**
   * Taken from the list config. When false, load shows stored statements without requesting a
   * sync.
   */
  private final boolean updateEnabled;

  /* Package */
  StatementsPresenter(StatementUpdater accounts,
                      StatementFinder repository,
                      StatementObserver eventBus,
                      StatementDetailsMapper mapper,
                      TextValue accountId,
                      StatementGrouper grouper,
                      boolean updateEnabled) {
    this.accounts = accounts;
    this.repository = repository;
    this.eventBus = eventBus;
    this.mapper = mapper;
    this.accountId = accountId;
    this.grouper = grouper;
    this.updateEnabled = updateEnabled;
  }

  /**
   * Runs inside the background task of loadStatementsAsync. Each domain statement is mapped to its
   * view model and added to the grouper, and the grouper's flattened rows are returned.
   */
  private List<StatementItem> buildStatementRows(List<Statement> statements) {
    grouper.clear();
    for (final Statement statement : statements) {
      final StatementDetails model = mapper.map(statement);
      grouper.add(model);
    }
    return grouper.buildList();
  }

  public static StatementWidgetPresenter create(StatementListConfig config,
                                                StatementUpdater accounts,
                                                StatementFinder repository,
                                                StatementObserver eventBus,
                                                StatementDetailsMapper mapper, TextValue accountId) {
    return new StatementsPresenter(accounts, repository, eventBus, mapper, accountId,
      StatementGrouper.create(config, TpmwCoreApp.getCoreDependency().getApplication()), config.isUpdateEnabled());
  }

  private List<StatementItem> loadStatements() throws CoreException {
    return buildStatementRows(repository.get(accountId));
  }

  private void onSyncStateChanged(SyncStatus syncState) {
    // Only a sync that never succeeded and has a recorded failure is reported. With no last
    // success plus an exception, the view gets showLoadError; an exception after an earlier
    // success is only logged.
    if (!syncState.hasLastSuccess() && syncState.getLastTryException().isPresent()) {
      final CoreException e = syncState.getLastTryException().get();
      logger.debug("Sync state changed. It was never done and the last try failed, so inform the user.", e);
      runWithView(view -> view.showLoadError(e));
    } else {
      logger.debug("Sync state changed, but no further action required. {}", syncState);
    }
  }

  private void showStatements(List<StatementItem> statements) {
    // Every stored statement produces a row, so the row list is empty only when the account has no
    // statements.
    if (statements.isEmpty()) {
      logger.debug("Statement list is empty for issuing account: {}.", accountId);
      runWithView(StatementWidgetView::showEmpty);
    } else {
      logger.debug("Statement list is loaded for issuing account: {}.", accountId);
      runWithView(view -> view.showItems(statements));
    }
  }

  private void onStatementsLoaded(Void input, List statements) {
    showStatements(statements);
  }

  private void onLoadStatementsFailed(Void input, CoreException e) {
    runWithView(view -> view.showError(e));
  }

  private SyncStatus fetchSyncState(TextValue id) throws CoreException {
    return repository.getStatus(id);
  }

  private void onSyncStateFetched(Void input, SyncStatus syncStatus) {
    onSyncStateChanged(syncStatus);
  }

  /**
   * A failed status check is only logged; the view keeps what it currently shows.
   */
  private void onSyncStateFailed(Void input, CoreException e) {
    logger.error("Checking the sync state failed.", e);
  }

  private void loadStatementsAsync() {
    BackgroundTask.ofSupplier(this::loadStatements)
      .setCompletedHandler(this::onStatementsLoaded)
      .setFailedHandler(this::onLoadStatementsFailed)
      .execute();
  }

  /**
   * Reloads statements for current account id.
   */
  @Override
  public void onStatementChanged(TextValue changedAccountId) {
    // Events for other accounts are ignored.
    if (accountId.equals(changedAccountId)) {
      logger.debug("Statements have changed, so reload them.");
      loadStatementsAsync();
    }
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // Paired with the removal in onDestroy so the observer does not keep notifying a destroyed
    // presenter.
    eventBus.addObserver(this);
  }

  @Override
  protected void onDestroy() {
    eventBus.removeObserver(this);
    super.onDestroy();
  }

  @Override
  public void load() {
    // Shows the stored statements at once, then, when the list config enables updates, requests a
    // sync under the default policy. Sync results come back through onStatementChanged, which
    // reloads the list.
    logger.debug("Try to load statements and request sync, if they weren't synchronized yet.");
    // Loading is shown first; onStatementsLoaded or onLoadStatementsFailed replaces it when the
    // background load ends.
    runWithView(StatementWidgetView::showLoading);
    loadStatementsAsync();
    if (updateEnabled) {
      accounts.getSyncState(accountId)
        .requestSync(SyncPolicy.defaultPolicy());
    }
  }

  @Override
  public void refresh() {
    // Unlike load, this does not reload the stored list. The view stays on loading until
    // onStatementChanged for this account reloads it.
    runWithView(StatementWidgetView::showLoading);
    accounts.getSyncState(accountId)
      .requestSync(SyncPolicy.forcePolicy());
  }

  @Override
  public void onStatementRemoved(TextValue statementId) {
    // The given id is compared against the account id. On a match, the sync status is read in the
    // background and passed to onSyncStateChanged, which may report a failed sync; a failed read
    // is only logged.
    if (accountId.equals(statementId)) {
      BackgroundTask.ofSupplier(() -> fetchSyncState(statementId))
        .setCompletedHandler(this::onSyncStateFetched)
        .setFailedHandler(this::onSyncStateFailed)
        .execute();
    }
  }
}
