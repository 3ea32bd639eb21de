/*
 * Loads one statement by id on a background task and either shows its mapped details or closes the
 * view when it is missing or the load fails. It listens to a statement observer from onCreate to
 * onDestroy. When that statement changes it reloads through start, and when it is removed it
 * closes the view. Nothing is shown until start is called, and events for other ids are ignored.
 */
package com.albedor.tpmw.issuingaccount.app.presenter.statement.details;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.ui.statements.model.StatementDetailsMapper;
import com.albedor.tpmw.issuingaccount.statements.Statement;
import com.albedor.tpmw.issuingaccount.statements.StatementFinder;
import com.albedor.tpmw.issuingaccount.statements.StatementObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads one stored statement and shows its details. It reloads when the statement changes and
 * closes the view when the statement is removed or not found.
 */
public class StatementDetailsPresenter extends BasePresenter<StatementDetailsView>
    implements StatementObserver.Listener {
  private final Logger logger = LoggerFactory.getLogger(StatementDetailsPresenter.class);
  private final StatementFinder finder;
  private final StatementObserver observer;
  private final StatementDetailsMapper mapper;
  private final TextValue statementId;

  public StatementDetailsPresenter(StatementFinder finder, StatementObserver observer,
      StatementDetailsMapper mapper, TextValue statementId) {
    this.finder = finder;
    this.observer = observer;
    this.mapper = mapper;
    this.statementId = statementId;
  }

  private void onStatementLoaded(TextValue id, Optional<Statement> statement) {
    if (statement.isPresent()) {
      // Mapping happens inside the lambda, so it runs only when runWithView invokes it.
      runWithView(view -> view.showDetails(mapper.map(statement.get())));
    } else {
      logger.debug("Statement {} not found.", id);
      runWithView(StatementDetailsView::close);
    }
  }

  private void onStatementLoadFailed(TextValue id, CoreException error) {
    logger.error("Loading statement {} failed.", id, error);
    runWithView(StatementDetailsView::close);
  }

  public void start() {
    BackgroundTask.of(finder::findStatement)
        .setInput(statementId)
        .setCompletedHandler(this::onStatementLoaded)
        .setFailedHandler(this::onStatementLoadFailed)
        .execute();
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // Registered after super.onCreate and removed before super.onDestroy, so change and removal
    // events arrive only while the presenter is alive.
    observer.addObserver(this);
  }

  @Override
  protected void onDestroy() {
    observer.removeObserver(this);
    super.onDestroy();
  }

  @Override
  public void onStatementRemoved(TextValue removedId) {
    // Ids are compared with equals, so events for any other statement leave the screen as it is.
    if (statementId.equals(removedId)) {
      runWithView(StatementDetailsView::close);
    }
  }

  @Override
  public void onStatementChanged(TextValue changedId) {
    if (statementId.equals(changedId)) {
      // A change reruns the whole load, so each change starts a new background task and the view
      // gets showDetails again.
      start();
    }
  }
}
