package com.albedor.tpmw.transaction.app.history.details;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Base class for the transaction details presenter.
 */
public abstract class BaseTransactionDetailsPresenter extends
    BasePresenter<TransactionDetailsScreen> {

  /**
   * Loads the transaction details.
   */
  public abstract void load();
}
