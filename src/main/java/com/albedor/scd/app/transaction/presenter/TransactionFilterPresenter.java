/*
 * Abstract presenter bound to a TransactionListView that declares two filtered loads, posted and
 * pending, each driven by an ScdCriteria.
 */
package com.albedor.scd.app.transaction.presenter;

import com.albedor.scd.app.presentation.transaction.filter.view.ScdCriteria;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class TransactionFilterPresenter extends BasePresenter<TransactionListView> {

  public abstract void loadPosted(ScdCriteria filter);

  public abstract void loadPending(ScdCriteria filter);
}
