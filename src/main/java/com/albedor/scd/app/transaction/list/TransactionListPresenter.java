/*
 * Presents filtered transaction lists. It turns a ScdCriteria into query criteria, runs the query
 * on a BackgroundTask, maps the resulting page to view models and, when any exist, regroups them
 * by month for the view. Both load methods first put the view into a busy state and report a
 * CoreException through showError. The single TransactionGroupBuilder is cleared before each
 * grouping, so every result replaces the previous groups instead of adding to them.
 */
package com.albedor.scd.app.transaction.list;

import com.albedor.scd.app.presentation.transaction.filter.view.ScdCriteria;
import com.albedor.scd.app.transaction.presenter.TransactionFilterPresenter;
import com.albedor.scd.app.transaction.presenter.TransactionListView;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.PageQuery;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionListViewModel;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionRepository;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;
import com.albedor.tpmw.transaction.criteria.TransactionQuery;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionListPresenter extends TransactionFilterPresenter {
  /**
   * Runs the page queries. TransactionPresenterFactory supplies the transaction executor here.
   */
  private final TransactionQuery repository;
  private final Logger log = LoggerFactory.getLogger(TransactionListPresenter.class);
  private final TransactionGroupBuilder groupBuilder;
  private final TransactionRepository loader;
  private final TransactionRequest account;

  public TransactionListPresenter(
      TransactionQuery query,
      TransactionRepository loader,
      TransactionGroupBuilder groupBuilder,
      TransactionRequest account) {
    this.repository = query;
    this.loader = loader;
    this.groupBuilder = groupBuilder;
    this.account = account;
  }

  /**
   * Clearing first is needed because the builder keeps its buckets between calls; without it, rows
   * from an earlier load would reappear.
   */
  private List<ListItem> buildGroups(List<TransactionViewModel> models) {
    groupBuilder.clear();
    for (TransactionViewModel transactionViewModel : models) {
      groupBuilder.add(transactionViewModel);
    }
    return groupBuilder.build();
  }

  /**
   * The page's hasMore flag travels through the list view model to the view as hasNextPage. An
   * empty model list shows the empty state instead of headers.
   */
  private void handlePostedTransactions(TransactionPage2 result) {
    TransactionListViewModel listViewModel = loader.toListViewModel(result.getTransactions(), result.hasMore());
    if (listViewModel.getTransactionViewModels().isEmpty()) {
      log.debug("No transactions available.");
      runWithView(TransactionListView::showEmpty);
    } else {
      log.debug("Transactions loaded.");
      List<ListItem> groups = buildGroups(listViewModel.getTransactionViewModels());
      runWithView(view -> view.showTransactions(groups, listViewModel.isHasNextPage()));
    }
  }

  /**
   * Uses the same mapping as for posted rows, but non-empty results go to showPendingTransactions.
   */
  private void handlePendingTransactions(TransactionPage2 result) {
    TransactionListViewModel listViewModel = loader.toListViewModel(result.getTransactions(), result.hasMore());
    if (listViewModel.getTransactionViewModels().isEmpty()) {
      log.debug("No transactions available.");
      runWithView(TransactionListView::showEmpty);
    } else {
      log.debug("Transactions loaded.");
      List<ListItem> groups = buildGroups(listViewModel.getTransactionViewModels());
      runWithView(view -> view.showPendingTransactions(groups, listViewModel.isHasNextPage()));
    }
  }

  /**
   * Requests the first page for the account with the filter's criteria, throwing CoreException
   * instead of handling it.
   */
  private TransactionPage2 buildPostedQuery(ScdCriteria filter) throws CoreException {
    Set<TransactionQuery.Criterion> criteria = CriteriaQueryMapper.buildFilters(filter);
    return repository.query(PageQuery.initialPage(account), criteria);
  }

  private void onPostedError(CoreException throwable) {
    runWithView(view -> view.showError(throwable));
  }

  /**
   * Uses PageQuery.nextPage for the account rather than the initial page, with the same criteria
   * mapping as the posted query.
   */
  private TransactionPage2 buildPendingQuery(ScdCriteria filter) throws CoreException {
    Set<TransactionQuery.Criterion> criteria = CriteriaQueryMapper.buildFilters(filter);
    return repository.query(PageQuery.nextPage(account), criteria);
  }

  /**
   * Adapts handlePostedTransactions to setCompletedHandler, whose callback takes an extra Void
   * argument that is ignored.
   */
  private void onPostedQueryResult(Void aVoid, TransactionPage2 result) {
    handlePostedTransactions(result);
  }

  private void onPendingError(CoreException throwable) {
    runWithView(view -> view.showError(throwable));
  }

  /**
   * Shows the loading state before the query starts, so the view stays busy until a completion or
   * failure callback replaces that state.
   */
  @Override
  public void loadPosted(ScdCriteria filter) {
    runWithView(TransactionListView::showLoading);
    BackgroundTask.ofSupplier(() -> buildPostedQuery(filter))
        .setCompletedCallback(this::handlePendingTransactions)
        .setFailureCallback(this::onPostedError)
        .execute();
  }

  /**
   * Uses the refreshing state instead of the full loading state while the query runs.
   */
  @Override
  public void loadPending(ScdCriteria filter) {
    runWithView(TransactionListView::showRefreshing);
    BackgroundTask.ofSupplier(() -> buildPendingQuery(filter))
        .setCompletedHandler(this::onPostedQueryResult)
        .setFailureCallback(this::onPendingError)
        .execute();
  }
}
