package com.albedor.tpmw.transaction.app.history.list;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

import java.util.List;

/**
 * Items mix SectionItem headers and TransactionItem rows through ListItem; in showItems and
 * appendItems, keepLoading tells the view whether more items may still be requested.
 */
public interface TransactionListView {

  /**
   * Shows the error.
   *
   * @param exception Core exception.
   */
  void showError(CoreException exception);

  /**
   * Shows a title.
   *
   * @param syncStatus Synchronization status.
   */
  void showTitle(SyncStatus syncStatus);

  /**
   * Updates the list with the items.
   *
   * @param items       List items.
   * @param keepLoading Is load more required.
   */
  void showItems(List<ListItem> items, boolean keepLoading);

  /**
   * Shows the empty state.
   */
  void showEmptyState();

  /**
   * Shows the loading state.
   */
  void showLoading();

  /**
   * Hides the loading state.
   */
  void hideLoading();

  /**
   * Appends the items to the list.
   *
   * @param items       List of items to be appended.
   * @param keepLoading Is load more required.
   */
  void appendItems(List<ListItem> items, boolean keepLoading);
}
