package com.albedor.scd.app.issuingaccount;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * The base presenter for {@link IssuingAccountView}.
 */
public abstract class BaseIssuingAccountPresenter extends BasePresenter<IssuingAccountView> {

  /**
   * Refreshes the accounts in this presenter. The result is handled by the view.
   */
  public abstract void refreshAccounts();
}
