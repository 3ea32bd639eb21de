/*
 * Display callbacks a transaction list presenter drives: loading and refreshing states, grouped
 * posted or pending rows with a next-page flag, and empty and error states.
 */
package com.albedor.scd.app.transaction.presenter;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.app.history.list.ListItem;

import java.util.List;

public interface TransactionListView {

  void showTransactions(List<ListItem> groups, boolean hasNextPage);

  void showEmpty();

  void showLoading();

  void showError(CoreException e);

  void showRefreshing();

  void showPendingTransactions(List<ListItem> items, boolean hasNextPage);
}
