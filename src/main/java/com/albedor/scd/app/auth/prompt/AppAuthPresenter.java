package com.albedor.scd.app.auth.prompt;

import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * The base presenter of the alternative app authentication prompt.
 */
public abstract class AppAuthPresenter extends BasePresenter<AuthView> {

  /**
   * Disables app authentication. Failures are only logged.
   */
  public abstract void disableAppAuth();

  /**
   * Enables app authentication with the given replacement.
   *
   * @param replacement The replacement to enable.
   */
  public abstract void enableAppAuth(AuthenticationManager.Replacement replacement);

  /**
   * Checks the step required before enabling the given replacement and enables it when ready.
   *
   * @param replacementToEnable The replacement to enable.
   */
  public abstract void requestEnableAppAuth(AuthenticationManager.Replacement replacementToEnable);
}
