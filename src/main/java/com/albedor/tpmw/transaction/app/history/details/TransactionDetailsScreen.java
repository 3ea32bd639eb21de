package com.albedor.tpmw.transaction.app.history.details;

import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

/**
 * TransactionDetailsPresenterImpl calls these methods only through runWithView.
 */
public interface TransactionDetailsScreen {

  /**
   * shows the given transaction details.
   *  @param transactionViewModel transaction view model.
   */
  void showDetails(TransactionViewModel transactionViewModel);

  /**
   * Closes the screen.
   */
  void close();

}
