package com.albedor.tpmw.transaction.app.history.list;

import com.albedor.tpmw.core.common.presenter.Presenter;

/**
 * Presenter bound to TransactionListView that adds three display-state methods.
 */
public interface TransactionDetailsView extends Presenter<TransactionListView> {


  /**
   * Shows the progress.
   */
  void showProgress();

  /**
   * Shows the content of the view.
   */
  void showContent();

  /**
   * Shows the error.
   */
  void showError();
}
