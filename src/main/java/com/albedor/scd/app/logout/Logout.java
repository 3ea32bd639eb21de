package com.albedor.scd.app.logout;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Class for executing the logout.
 */
public abstract class Logout extends BasePresenter {

  /**
   * Executes the logout.
   */
  public abstract void logout();

}
