/*
 * Abstract presenter bound to a LogoutView; subclasses implement logout.
 */
package com.albedor.tpmw.core.app.presentation.logout;

import com.albedor.tpmw.core.common.presenter.CoroutinePresenter;

public abstract class LogoutPresenter extends CoroutinePresenter<LogoutView> {
  public abstract void logout();
}
