package com.albedor.tpmw.authentication.app.login.view;

import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter for the login screen.
 */
public abstract class AuthPresenter extends BasePresenter<AuthView> {

  /**
   * Forwards the request to the view so it can show the replacement authentication.
   */
  public abstract void showReplacement(BiometryAuthRequest request);

  /**
   * Processes an authentication attempt with the given parameters.
   */
  public abstract void processAuthentication(BiometryAuthRequest request, BiometryAuthResult result);

  /**
   * Reloads the stored request and shows the login again.
   */
  public abstract void showInitialLogin();
}
